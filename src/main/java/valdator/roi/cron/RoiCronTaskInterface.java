/*
 * Contract for cron tasks: each run receives a session controller, a setting name and parameters.
 */
package valdator.roi.cron;

import valdator.roi.ejb.common.SessionController;

import java.util.Hashtable;

public interface RoiCronTaskInterface
{
    public void runCronJob(SessionController sessionController, String settingName, Hashtable parameters)
        throws Exception;
}
