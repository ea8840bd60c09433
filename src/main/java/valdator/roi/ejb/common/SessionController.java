/*
 * Holds no state or behaviour; the tests pass fresh instances as a cron run's session argument.
 */
package valdator.roi.ejb.common;

public class SessionController
{
}
