package org.eclipse.wb.swt;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Stand-in for the GUI designer's resource helper: it holds only what Main calls.
 */
public class SWTResourceManager
{
	/**
	 * Gives the current display's system colour
	 * @param systemColorID an SWT.COLOR_* id
	 * @return the system colour, which the display owns
	 */
	public static Color getColor(int systemColorID)
	{
		return Display.getCurrent().getSystemColor(systemColorID);
	}
}
