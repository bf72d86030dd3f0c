package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.ViewLinkImpl: makes the detail's rows those whose
 * destination attributes equal the source attributes of the master's current row.
 */
public class ViewLinkImpl {
    final ViewObjectImpl master;
    final String[] source;
    final String[] destination;

    ViewLinkImpl(Element def, ViewObjectImpl master, ViewObjectImpl detail) {
        List<String> sourceAttrs = new ArrayList<String>();
        List<String> destinationAttrs = new ArrayList<String>();
        for (Element end : ApplicationModuleImpl.children(def, "ViewLinkDefEnd")) {
            for (Element item : ApplicationModuleImpl.children(end, "Item")) {
                String value = item.getAttribute("Value");
                ("true".equals(end.getAttribute("Source")) ? sourceAttrs : destinationAttrs)
                    .add(value.substring(value.lastIndexOf('.') + 1));
            }
        }
        this.master = master;
        this.source = sourceAttrs.toArray(new String[sourceAttrs.size()]);
        this.destination = destinationAttrs.toArray(new String[destinationAttrs.size()]);
        detail.masterLink = this;
    }
}
