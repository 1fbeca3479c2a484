package iw;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts, once for all tests, the web app of src/main/webapp with the registry folder served at
 * registry/, as mvn jetty:run does, on a free port of this machine; the settings point at it.
 */
public class TestServer {

    public static File REGISTRY_DIR;
    public static String URL;

    private static Server _server;

    public static synchronized void start() throws Exception {
        if (_server != null) return;
        REGISTRY_DIR = Files.createTempDirectory("iw-registry").toFile();
        _server = new Server();
        ServerConnector connector = new ServerConnector(_server);
        connector.setHost("localhost");
        _server.addConnector(connector);

        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        app.setAttribute("org.eclipse.jetty.containerInitializers",
                         Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        app.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        app.addBean(new ServletContainerInitializersStarter(app), true);

        ResourceHandler files = new ResourceHandler();
        files.setResourceBase(REGISTRY_DIR.getPath());
        ContextHandler registry = new ContextHandler("/registry");
        registry.setHandler(files);

        HandlerList handlers = new HandlerList();
        handlers.setHandlers(new org.eclipse.jetty.server.Handler[] { registry, app });
        _server.setHandler(handlers);

        // The settings are read once, when IWRegistry and IWBrowser load: the port must be known
        // first, so the connector is opened before the web app starts.
        connector.open();
        URL = "http://localhost:" + connector.getLocalPort() + "/";
        System.setProperty("iw.registry.dir", REGISTRY_DIR.getPath() + File.separator);
        System.setProperty("iw.registry.uri", URL + "registry/");
        System.setProperty("iw.services.url", URL);
        _server.start();
    }

    /**
     * Writes a registry file: folder is the type's folder (IE, IR, ONT, ...), body the RDF/XML
     * inside rdf:RDF, with the prefixes rdf and iw declared.
     */
    public static void write(String folder, String name, String body) throws IOException {
        File dir = new File(REGISTRY_DIR, folder);
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, name + ".daml"));
        w.write("<?xml version=\"1.0\"?>\n"
                + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"\n"
                + "  xmlns:iw=\"http://www.registry.example/software/IW/spec/iw.daml#\">\n"
                + body + "\n</rdf:RDF>\n");
        w.close();
    }
}
