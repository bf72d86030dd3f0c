package oracle.adf.model;

import oracle.binding.BindingContainer;

/**
 * Stand-in for Oracle ADF Model's oracle.adf.model.BindingContext. The host here renders no
 * page, so there is no current binding container.
 */
public class BindingContext {
    private static final BindingContext CURRENT = new BindingContext();

    public static BindingContext getCurrent() {
        return CURRENT;
    }

    public BindingContainer getCurrentBindingsEntry() {
        return null;
    }
}
