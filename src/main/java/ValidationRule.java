//Validation Rule
class ValidationRule implements InputValidator
{
	/**
	 * The stored panel is not read; validate consults NonCashPanel's static flags instead.
	 */
	private final NonCashPanel settings;
        
        ValidationRule(NonCashPanel settings)
        {
          
          this.settings = settings;
          
        }
	public final boolean validate(ValueChangeEvent e)
	{
		// Rejects a change only when bulkMode, enabled and checkEnabled are all false. The event
		// itself is never examined.
		if((!NonCashPanel.bulkMode && !NonCashPanel.enabled) && !NonCashPanel.checkEnabled)
			return false;

		else
		{
			return true;
		}
	}
}
