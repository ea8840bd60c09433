package valdator.jboss.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.management.InstanceNotFoundException;
import javax.management.ObjectName;

import org.jboss.mx.util.MBeanServerLocator;
import org.junit.Test;

import stubs.JBossCronHost;
import valdator.roi.ejb.common.SessionController;

public class FlushConnectionPoolTest
{
    @Test
    public void cronRunFlushesThePoolAndFailsWithoutIt()
        throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Creates the jboss server, registers the pool and performs the first run, which prints
        // both expected lines.
        JBossCronHost.main(null);
        MBeanServerLocator.locateJBoss().unregisterMBean(
            new ObjectName("jboss.jca:service=ManagedConnectionPool,name=MySqlDS"));
        try
        {
            new FlushConnectionPool().runCronJob(new SessionController(), "FlushConnectionPool", new Hashtable());
            fail("flushed without a pool");
        }
        catch (InstanceNotFoundException expected)
        {
        }
        System.setOut(out);
        // The failing second run must add no output of its own.
        assertEquals("Stand-in MySqlDS pool flushed\nConnection pool flushed\n", printed.toString());
    }
}
