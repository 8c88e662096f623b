import com.sun.appserver.tests.ha.sfsb.sfbtc113.SFSBtest82;

import java.io.IOException;
import java.io.PrintWriter;

import javax.ejb.EJB;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class testservlet extends HttpServlet {

    @EJB
    SFSBtest82 ejbremote1;
    @EJB
    SFSBtest82 ejbremote2;
    @EJB
    SFSBtest82 ejbremote3;
    @EJB
    SFSBtest82 ejbremote4;

    /**
     * @see javax.servlet.http.HttpServlet#HttpServlet()
     */
    public testservlet() {
        super();
    }

    /**
   * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
   */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
   * @see javax.servlet.GenericServlet#destroy()
   */
    public void destroy() {
    }

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code> methods.
     * @param request servlet request
     * @param response servlet response
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Starts as passing; every failure path below sets it to false.
        boolean result = true;
        int requestNumber = 0;
        // Only the first-request branch sets this, so only setup failures add exception text to
        // the page.
        Exception ex1 = null;

        //  get the session object
        HttpSession session = request.getSession(true);

        //  check if we already have a session Object
        Integer lastRequestNumber = (Integer) session.getAttribute("SFSBtest82Requestnumber");

        // With no counter in the session, this is the first request, which creates the four bean
        // states and stores their references.
        if (lastRequestNumber == null) /*Object was not found */ {
            try {
                // first request
                requestNumber++;

                //  store the request number

                session.setAttribute("SFSBtest82Requestnumber", new Integer(requestNumber));

                //  get instance from ejb remote
                ejbremote1.ejbCreate();
                // Each reference is stored in the session so a later request can read it back and
                // check it is still usable.
                session.setAttribute("SFSBtest82RemoteReference1", ejbremote1);

                // ejb2
                ejbremote2.ejbCreateSomeMethod("hello world");
                session.setAttribute("SFSBtest82RemoteReference2", ejbremote2);

                //  ejb3
                ejbremote3.ejbCreateMyMethod("tst", "tst1");
                session.setAttribute("SFSBtest82RemoteReference3", ejbremote3);

                // ejb4
                ejbremote4.ejbCreateCheckPointedMethod();
                session.setAttribute("SFSBtest82RemoteReference4", ejbremote4);

                // fail over
                ejbremote4.mymethod("hello world");

            } catch (Exception ex) {
                // The counter is stored before any bean call, so if setup fails partway, the next
                // request in this session still takes the second-request branch.
                result = false;
                ex1 = ex;
            }
        } else {
            /*
             * Verify that each ejb remote is viable and failed over. If one is not failed over, an exception is thrown
       */

            switch (lastRequestNumber.intValue()) {
                // A stored count of 1 means this is the second request in the session.
                case 1:
                    //  second request
                    session.setAttribute("SFSBtest82Requestnumber", new Integer(lastRequestNumber.intValue() + 1));

                    // obtain the remotes

                    SFSBtest82 ejbremote1 = (SFSBtest82) session.getAttribute("SFSBtest82RemoteReference1");
                    SFSBtest82 ejbremote2 = (SFSBtest82) session.getAttribute("SFSBtest82RemoteReference2");
                    SFSBtest82 ejbremote3 = (SFSBtest82) session.getAttribute("SFSBtest82RemoteReference3");
                    SFSBtest82 ejbremote4 = (SFSBtest82) session.getAttribute("SFSBtest82RemoteReference4");

                    try {
                        boolean remote1 = true;

                        try {
                            ejbremote1.ping();
                        } catch (java.lang.NullPointerException npe) {
                            // A null reference means the session did not hold this attribute, so
                            // the bean counts as unavailable without printing a trace.
                            remote1 = false;
                        } catch (Exception ex) {
                            remote1 = false;
                            ex.printStackTrace();
                        } // endtry

                        boolean remote2 = true;

                        try {
                            ejbremote2.ping();
                        } catch (java.lang.NullPointerException npe) {
                            remote2 = false;
                        } catch (Exception ex) {
                            remote2 = false;
                            ex.printStackTrace();
                        } // endtry

                        boolean remote3 = true;

                        try {
                            ejbremote3.ping();
                        } catch (java.lang.NullPointerException npe) {
                            remote3 = false;
                        } catch (Exception ex) {
                            remote3 = false;
                            ex.printStackTrace();
                        } // endtry

                        // The fourth bean is only null-checked, not pinged. Its verifyObjects
                        // result becomes the test result when the other three pinged.
                        if ((remote1 == true) && (remote2 == true) && (remote3 == true) && (ejbremote4 != null)) { // invoke remote4 to verify the failover
                            result = ejbremote4.verifyObjects();

                        } else // debug
                        {
                            System.out.println("ejb remotes are not null");
                            if (ejbremote1 != null) {
                                System.out.println("ejbremote1 not null");
                            } else {
                                System.out.println("ejbremote1 null");
                            }

                            if (ejbremote2 != null) {
                                System.out.println("ejbremote2 not null");
                            } else {
                                System.out.println("ejbremote2 null");
                            }

                            if (ejbremote3 != null) {
                                System.out.println("ejbremote3 not null");
                            } else {
                                System.out.println("ejbremote3 null");
                            }

                            if (ejbremote4 != null) {
                                System.out.println("ejbremote4 not null");
                            } else {
                                System.out.println("ejbremote4 null");
                            }
                            result = false;
                        } // endif

                    } catch (Exception ex) {

                        // This covers any exception not caught by the per-bean ping checks,
                        // including one from verifyObjects.
                        System.out.println("exception caught trying to call an object as it isn't failed over");
                        result = false;

                } // endtry
                break;
                // Any other stored count fails the test.
                default:
                    result = false;
                    System.out.println("more than 1 request got");
        } // endswitch

    }

    // Set content type

    response.setContentType("text/html");

    // get handler

    PrintWriter pw = response.getWriter();

    // generate response - display results and status

    // write out some HTML with which Instance this servlet is running in
    pw.println("<html>");

    pw.println("<head>");
    pw.println("<title>Servlet</title>");
    pw.println("</head>");

    pw.println("<body>");

    // Shows which server instance handled this request; prints "null" when the property is not
    // set.
    pw.println("Executed From Instance: <b>" +

    System.getProperty("com.sun.aas.instanceName") + "</b><br>");

    if (result) {
        pw.println("Test passes");
    } else {
        pw.println("Test fails");
        if (ex1 != null) {
            pw.println("Exception :" + ex1);
        } // endif
    } // endif
    pw.println("</body>");
    pw.println("</html>");
    pw.close();
}

  // <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
  /** 
   * Handles the HTTP <code>GET</code> method.
   * @param request servlet request
   * @param response servlet response
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    processRequest(request, response);
  }

  /** 
   * Handles the HTTP <code>POST</code> method.
   * @param request servlet request
   * @param response servlet response
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    processRequest(request, response);
  }

  /** 
   * Returns a short description of the servlet.
   * @return a String containing servlet description
   */
  public String getServletInfo() {
    return "Short description";
  }// </editor-fold>
}
