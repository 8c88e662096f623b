import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.Test;

/**
 * Runs the servlet in embedded TomEE, deployed as the start deploys it, over real HTTP.
 */
public class testservletTest {

    /**
     * A session's first request sets up the four beans and its second checks them: both pass.
     * A third request in the same session is more than the test expects and fails.
     */
    @Test
    public void firstTwoRequestsOfASessionPassAndTheThirdFails() throws Exception {
        // Lets HttpURLConnection keep and resend the session cookie; without it every request
        // starts a new session.
        CookieHandler.setDefault(new CookieManager());
        // A random port avoids clashing with anything already listening.
        try (Container container = new Container(new Configuration().randomHttpPort())) {
            container.deployClasspathAsWebApp("/sfbtc113", new File("src/main/webapp"));
            URL url = new URL("http://localhost:" + container.getConfiguration().getHttpPort()
                    + "/sfbtc113/testservlet");
            assertTrue(send(url, "GET").contains("Test passes"));
            assertTrue(send(url, "POST").contains("Test passes"));
            // The same cookie goes out, so this counts as the session's third request.
            assertTrue(send(url, "GET").contains("Test fails"));
        }
    }

    /**
     * Sends one request, keeping the session cookie, and returns the page.
     */
    private static String send(URL url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
