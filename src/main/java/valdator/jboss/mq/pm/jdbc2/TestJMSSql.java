/*
 * Reads every row of JMS_MESSAGES from a MySQL database and deserializes each MESSAGEBLOB with
 * Java serialization, then prints it as a SpyMessage. For each row it also writes the raw blob,
 * and a freshly serialized default SpyMessage, to two fixed files. main opens the connection and
 * passes it to the constructor, and test() closes it when it finishes.
 */
package valdator.jboss.mq.pm.jdbc2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.jboss.mq.SpyMessage;

public class TestJMSSql
{
    private Connection conn = null;
    
    public static void main(String[] args)
    {
        try
        {
            // Loads the MySQL JDBC driver class so that DriverManager can resolve the jdbc:mysql
            // URL built below.
            Class.forName("com.mysql.jdbc.Driver").newInstance();
        
            String dbserver = "localhost:3306";
            String dbname = "roi";
            String user = "root";
            String password = "<password>";
            
            // The user, password and character encoding travel as URL query parameters, so this
            // string alone configures the session.
            String cs = "jdbc:mysql://" + dbserver + "/" + dbname
                + "?user=" + user
                + "&password=" + password
                + "&useUnicode=true"
                + "&characterEncoding=ISO-8859-1"
                + "";
            Connection conn = DriverManager.getConnection(cs);
            System.err.println(conn.getCatalog());
            
            TestJMSSql test = new TestJMSSql(conn);
            try
            {
                test.test();
            }
            finally
            {
                // Runs whether or not test() throws, even though test() also closes the connection
                // on its normal path.
                conn.close();
            }
        }
        catch(Exception ex)
        {
            System.err.println("An exception has been intercepted");
            ex.printStackTrace();
            
        }
        System.err.println("Programm Ende");
    }
    
    public TestJMSSql(Connection conn)
    {
        this.conn = conn;
    }

    public void test()
        throws Exception
    {
        PreparedStatement stmt = conn.prepareStatement("SELECT MESSAGEID, MESSAGEBLOB FROM JMS_MESSAGES");
        ResultSet rs = stmt.executeQuery();
        rs = stmt.executeQuery();
        while (rs.next())
        {
            long messageid = rs.getLong(1);
            Object o = null;
            // getObject is used only to print which runtime class the driver returns for the blob
            // column.
            o = rs.getObject(2);
            System.err.println("o: " + o.getClass().getName());
            byte[] st = rs.getBytes(2);
            // Every row overwrites the same file, so after the loop it holds only the last row's
            // blob.
            FileOutputStream fos = new FileOutputStream("c:\\spymessage.object");
            fos.write(st);
            fos.close();
            
            ByteArrayInputStream baip = new ByteArrayInputStream(st);
            // The blob must be a Java serialization stream; otherwise this throws, which ends the
            // loop and reaches the catch in main.
            ObjectInputStream ois = new ObjectInputStream(baip);
            Object o2 = ois.readObject();
            
            // A default SpyMessage is serialized on every row into a second fixed file,
            // independent of the stored data.
            SpyMessage sm = new SpyMessage();
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(sm);
            byte[] bArr = baos.toByteArray();
            fos = new FileOutputStream("c:\\spymessage2.object");
            fos.write(bArr);
            fos.close();
            
            if (o2 != null)
            {
                // Throws ClassCastException if the stored object is not a SpyMessage.
                SpyMessage m = (SpyMessage)o2;
                System.err.println("m: " + m);
            }
            else
            {
                System.err.println("message: " + messageid + " is null");
            }
        }
        stmt.close();
        
        // Closes the caller's connection, so the caller cannot reuse it after test() returns.
        conn.close();
    }    
}
