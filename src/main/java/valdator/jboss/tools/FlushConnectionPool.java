/*
 * Cron task that flushes a JBoss JCA managed connection pool through JMX; runCronJob ignores its
 * arguments and delegates to flush().
 */
package valdator.jboss.tools;

import valdator.roi.cron.RoiCronTaskInterface;
import valdator.roi.ejb.common.SessionController;

import java.util.Hashtable;

import org.jboss.jmx.adaptor.control.Server;

public class FlushConnectionPool implements RoiCronTaskInterface
{
    public void runCronJob(SessionController sessionController, String settingName, Hashtable parameters)
        throws Exception
    {
        flush();
    }
    
    public void flush()
        throws Exception
    {
        // Calls the no-argument flush operation on the MySqlDS pool MBean; any failure propagates
        // to the caller.
        Server.invokeOpByName("jboss.jca:service=ManagedConnectionPool,name=MySqlDS",
            "flush", null, null);
        
        System.out.println("Connection pool flushed");
    }
}
