/*
 * Turns a Long count of seconds into the resend label, for example 30 gives 重新发送(30s).
 */
package unnamed;

public class ResendCountdownFormatter implements Function
{
  public ResendCountdownFormatter(LoginDialogFragment dialog)
  {
  }

  @Override
  public Object apply(Object seconds)
  {
    return String.format("重新发送(%ds)", (Long)seconds);
  }

}
