/*
 * Modules come from this stub's static create, which reads the JDBCURL from bc4j.xcfg and opens a
 * DriverManager connection. ADF's ApplicationModuleImpl has no such factory and builds root
 * modules through its Configuration and module pool.
 */
package oracle.jbo.server;

import java.io.IOException;
import java.io.InputStream;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.xml.sax.SAXException;

/**
 * Stand-in for Oracle ADF BC's oracle.jbo.server.ApplicationModuleImpl: builds the module's view
 * object instances and view links from its XML definition, over one JDBC connection.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private static final Map<String, Element> DEFINITIONS = new HashMap<String, Element>();
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<String, ViewObjectImpl>();
    private final Map<String, ViewLinkImpl> viewLinks = new HashMap<String, ViewLinkImpl>();
    private DBTransaction transaction;

    /**
     * Reads the JDBC URL of configName from the bc4j.xcfg in the common folder beside the
     * module's definition, connects with auto-commit off and builds the module.
     */
    public static ApplicationModuleImpl create(String amDefName, String configName) {
        String folder = "/" + amDefName.substring(0, amDefName.lastIndexOf('.')).replace('.', '/');
        String url = null;
        for (Element config : children(definition(folder + "/common/bc4j.xcfg"), "AppModuleConfig")) {
            if (config.getAttribute("name").equals(configName)) {
                url = children(config, "Database").get(0).getAttribute("JDBCURL");
            }
        }
        if (url == null) {
            throw new JboException("No configuration " + configName + " for " + amDefName);
        }
        Element def = definition(amDefName);
        try {
            ApplicationModuleImpl am =
                (ApplicationModuleImpl)Class.forName(def.getAttribute("ComponentClass")).newInstance();
            Connection connection = DriverManager.getConnection(url);
            connection.setAutoCommit(false);
            am.transaction = new DBTransaction(connection);
            for (Element usage : children(def, "ViewUsage")) {
                String name = usage.getAttribute("Name");
                am.viewObjects.put(name, ViewObjectImpl.create(name, usage.getAttribute("ViewObjectName"), am));
            }
            for (Element usage : children(def, "ViewLinkUsage")) {
                am.viewLinks.put(usage.getAttribute("Name"),
                                 new ViewLinkImpl(definition(usage.getAttribute("ViewLinkObjectName")),
                                                  am.viewObjects.get(usage.getAttribute("SrcViewUsageName")),
                                                  am.viewObjects.get(usage.getAttribute("DstViewUsageName"))));
            }
            return am;
        } catch (ReflectiveOperationException | SQLException e) {
            throw new JboException(e);
        }
    }

    public ViewObjectImpl findViewObject(String name) {
        return viewObjects.get(name);
    }

    public ViewLinkImpl findViewLink(String name) {
        return viewLinks.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    /**
     * The root element of a definition, by its full name (a.b.Name is /a/b/Name.xml) or by its
     * resource path.
     */
    static synchronized Element definition(String name) {
        Element def = DEFINITIONS.get(name);
        if (def == null) {
            String path = name.startsWith("/") ? name : "/" + name.replace('.', '/') + ".xml";
            try (InputStream in = ApplicationModuleImpl.class.getResourceAsStream(path)) {
                if (in == null) {
                    throw new JboException("No definition " + path);
                }
                def = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            } catch (IOException | ParserConfigurationException | SAXException e) {
                throw new JboException(e);
            }
            DEFINITIONS.put(name, def);
        }
        return def;
    }

    static List<Element> children(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element)nodes.item(i));
        }
        return elements;
    }
}
