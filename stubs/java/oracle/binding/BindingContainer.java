package oracle.binding;

/**
 * Stand-in for Oracle ADF Model's oracle.binding.BindingContainer: the bindings of a page.
 */
public interface BindingContainer {
}
