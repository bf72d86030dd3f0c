package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.ApplicationModule: the type that client interfaces
 * extend and that Configuration hands out.
 */
public interface ApplicationModule {
}
