/*
 * Stand-in for JBoss MQ's server, which persists the messages that TestJMSSql reads: stores one
 * SpyTextMessage per argument in a new row of JMS_MESSAGES.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.jboss.mq.SpyQueue;
import org.jboss.mq.SpyTextMessage;

public class JBossMQServer
{
    public static final String URL = "jdbc:mysql://localhost:3306/roi?user=root&password=<password>";

    public static void main(String[] args)
        throws Exception
    {
        Connection conn = DriverManager.getConnection(URL);
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO JMS_MESSAGES (MESSAGEID, DESTINATION, MESSAGEBLOB)"
            + " SELECT COALESCE(MAX(MESSAGEID), 0) + 1, ?, ? FROM JMS_MESSAGES");
        SpyQueue queue = new SpyQueue("roiQueue");
        for (String text : args)
        {
            SpyTextMessage message = new SpyTextMessage();
            message.setText(text);
            message.setJMSDestination(queue);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(message);
            oos.flush();
            stmt.setString(1, queue.toString());
            stmt.setBytes(2, baos.toByteArray());
            stmt.executeUpdate();
        }
        conn.close();
    }
}
