import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window. SWT allows one Display per thread and Colors builds its colours on the
 * default one, so all tests share Display.getDefault() and never dispose it.
 */
public class MainTest
{
	private Display display;
	private Main main;

	@Before
	public void open()
	{
		display = Display.getDefault();
		main = new Main(display);
		main.open();
	}

	@After
	public void close()
	{
		main.dispose();
	}

	@Test
	public void startShowsBothTabsAndEachTabsFileMenu()
	{
		assertEquals("Game Of Life", main.getText());
		TabFolder tabs = (TabFolder) main.getChildren()[0];
		assertEquals("Player", tabs.getItem(0).getText());
		assertEquals("Editor", tabs.getItem(1).getText());
		assertEquals("File: Load Close", menu());

		selectTab(tabs, 1);
		assertEquals("File: Load Save Close", menu());
		selectTab(tabs, 0);
		assertEquals("File: Load Close", menu());
	}

	/** Selects a tab as a click does */
	private void selectTab(TabFolder tabs, int index)
	{
		tabs.setSelection(index);
		tabs.notifyListeners(SWT.Selection, new Event());
	}

	/** The menu bar's first menu and its items, separators left out */
	private String menu()
	{
		MenuItem file = main.getMenuBar().getItem(0);
		String s = file.getText() + ":";
		for (MenuItem item : file.getMenu().getItems()) {
			if ((item.getStyle() & SWT.SEPARATOR) == 0) {
				s += " " + item.getText();
			}
		}
		return s;
	}
}
