package valdator.jboss.mq.pm.jdbc2;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

import stubs.JBossMQServer;

public class TestJMSSqlTest
{
    @Test
    public void printsStoredMessagesAndNullRows()
        throws Exception
    {
        Connection conn = DriverManager.getConnection(JBossMQServer.URL);
        // On an empty table JBossMQServer numbers its rows 1 and 2 (COALESCE turns the null MAX
        // into 0, plus 1), so id 100 cannot clash.
        conn.createStatement().executeUpdate("DELETE FROM JMS_MESSAGES");
        JBossMQServer.main(new String[] {"first text", "second text"});
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO JMS_MESSAGES VALUES (?, ?, NULL, NULL, ?)");
        stmt.setInt(1, 100);
        stmt.setString(2, "QUEUE.roiQueue");
        stmt.setBytes(3, new byte[] {-84, -19, 0, 5, 112}); // a serialized null
        stmt.executeUpdate();
        conn.close();

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        TestJMSSql.main(null);
        System.setErr(err);
        // The part ((?!m: ).)* keeps each message's type and text inside one printed entry, and
        // the whole output must end with the null report and the end line.
        assertTrue(printed.toString(), printed.toString().matches("(?s).*m: SpyTextMessage((?!m: ).)*:first text\n.*"
            + "m: SpyTextMessage((?!m: ).)*:second text\n.*message: 100 is null\nProgramm Ende\n"));
    }
}
