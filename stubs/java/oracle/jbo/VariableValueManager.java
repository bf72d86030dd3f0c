package oracle.jbo;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.VariableValueManager: the bind variables of a view
 * object instance.
 */
public interface VariableValueManager {
    Object getVariableValue(String name);

    void setVariableValue(String name, Object value);
}
