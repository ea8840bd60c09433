/*
 * Stand-in for JBoss AS and ROI's cron service: creates the "jboss" MBeanServer with a MySqlDS
 * pool MBean whose flush only prints a line, then runs the cron task as the cron service would.
 */
package stubs;

import java.io.Flushable;
import java.util.Hashtable;

import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import valdator.jboss.tools.FlushConnectionPool;
import valdator.roi.ejb.common.SessionController;

public class JBossCronHost
{
    public static void main(String[] args)
        throws Exception
    {
        Flushable pool = () -> System.out.println("Stand-in MySqlDS pool flushed");
        MBeanServerFactory.createMBeanServer("jboss").registerMBean(new StandardMBean(pool, Flushable.class),
            new ObjectName("jboss.jca:service=ManagedConnectionPool,name=MySqlDS"));
        new FlushConnectionPool().runCronJob(new SessionController(), "FlushConnectionPool", new Hashtable());
    }
}
