package transferorder.stubs;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELManager;
import javax.el.ExpressionFactory;
import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContextWrapper;

/**
 * Stand-in for the ADF Faces request that hosts the module: made the current FacesContext, it
 * evaluates EL with javax.el and resolves #{pageFlowScope.X} from a map that the caller fills.
 */
public class FacesRequest extends FacesContextWrapper {
    private final Map<String, Object> pageFlowScope = new HashMap<String, Object>();
    private final ELContext elContext;
    private final Application application = new ApplicationWrapper(null) {
        @Override
        public ExpressionFactory getExpressionFactory() {
            return ELManager.getExpressionFactory();
        }
    };

    public FacesRequest() {
        super(null);
        ELManager manager = new ELManager();
        manager.defineBean("pageFlowScope", pageFlowScope);
        elContext = manager.getELContext();
        setCurrentInstance(this);
    }

    public Map<String, Object> getPageFlowScope() {
        return pageFlowScope;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public ELContext getELContext() {
        return elContext;
    }

    @Override
    public void release() {
        setCurrentInstance(null);
    }
}
