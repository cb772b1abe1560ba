/*
 * Two colors created once on the default display when the class loads; the grid paints live cells
 * red and empty cells white.
 */
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

class Colors {
	public final static Color white = new Color(Display.getDefault(),	new RGB(255, 255, 255));
	public final static Color red = new Color(Display.getDefault(),		new RGB(255, 0, 0));

}
