import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window. SWT allows one Display per thread and Colors builds its colours on the
 * default one, so all tests share Display.getDefault() and never dispose it. The File menu's items
 * open a native FileDialog, so the tests call what those items call, with the path a user would
 * choose.
 */
public class MainTest
{
	/** Three generations, one a line */
	private static final String[] GENERATIONS = { "100,000", "010,000", "001,000" };

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so file names need only be
	 * unique within one test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
		// Runs what this window still has queued, so it does not meet disposed widgets in the next test.
		while (display.readAndDispatch()) {
		}
		// This runs only after the loop above finds nothing left to dispatch.
		main.dispose();
	}

	@Test
	public void startShowsBothTabsAndEachTabsFileMenu()
	{
		assertEquals("Game Of Life", main.getText());
		// This assumes the TabFolder is the window's first child.
		TabFolder tabs = (TabFolder) main.getChildren()[0];
		assertEquals("Player", tabs.getItem(0).getText());
		assertEquals("Editor", tabs.getItem(1).getText());
		assertEquals("File: Load Close", menu());

		selectTab(tabs, 1);
		assertEquals("File: Load Save Close", menu());
		selectTab(tabs, 0);
		assertEquals("File: Load Close", menu());
	}

	@Test
	public void playerLoadShowsTheFirstGenerationAndTheCount() throws Exception
	{
		// An empty file is refused with a message, and with nothing loaded Load's next step shows nothing.
		closeNextMessage();
		// The message box runs its own event loop, so the Escape timer is queued before this call
		// and fires inside that loop.
		main.loadFileForPlayer(write("empty.gol", "").getPath());
		createPlayerField();
		assertNull(get("playerField"));

		loadPlayer();
		assertEquals("3", this.<Text>get("playerIterations").getText());
		assertTrue(main.getText().endsWith("1 / 3"));
		assertEquals(GENERATIONS[0], playerGrid());
		assertTrue(this.<Field>get("playerField").getSize().x > 0);
		assertTrue(this.<Slider>get("playerSlider").getEnabled());
	}

	@Test
	public void playRunsToTheLastGenerationAndASecondPressPauses() throws Exception
	{
		loadPlayer();
		// A duration that is no positive number starts nothing.
		this.<Text>get("playerDuration").setText("0");
		press("Play / Pause");
		// No timer was created, so none can advance the generation.
		assertNull(get("playerTimer"));

		this.<Text>get("playerDuration").setText("20");
		press("Play / Pause");
		waitFor(() -> main.getText().endsWith("3 / 3"));
		assertEquals(GENERATIONS[2], playerGrid());
		waitFor(() -> get("playerTimer") == null);

		// The last run went back to the first generation, so the next step is the second.
		this.<Text>get("playerDuration").setText("500");
		press("Play / Pause");
		waitFor(() -> main.getText().endsWith("2 / 3"));
		press("Play / Pause");
		assertNull(get("playerTimer"));
		// At 1100 ms, a timer still running at 500 ms would have stepped at least twice.
		dispatchFor(1100);
		assertTrue(main.getText().endsWith("2 / 3"));

		// Ticks still queued when Pause is pressed change nothing.
		this.<Text>get("playerDuration").setText("20");
		press("Play / Pause");
		// Sleeping without dispatching lets several 20 ms ticks fall due without running, so they
		// run only after the second press.
		Thread.sleep(200);
		press("Play / Pause");
		dispatchFor(100);
		assertTrue(main.getText().endsWith("2 / 3"));
	}

	@Test
	public void stopGoesBackToTheFirstGeneration() throws Exception
	{
		loadPlayer();
		this.<Text>get("playerDuration").setText("500");
		press("Play / Pause");
		waitFor(() -> main.getText().endsWith("2 / 3"));
		press("Stop");
		waitFor(() -> main.getText().endsWith("1 / 3"));
		assertEquals(GENERATIONS[0], playerGrid());
		// Stop also ends the playback.
		dispatchFor(1100);
		assertTrue(main.getText().endsWith("1 / 3"));
	}

	@Test
	public void sliderShowsTheGenerationItSelects() throws Exception
	{
		loadPlayer();
		// The selection is zero-based, so 1 is the second generation, shown as "2 / 3".
		selectOnSlider(1);
		assertEquals(GENERATIONS[1], playerGrid());
		assertTrue(main.getText().endsWith("2 / 3"));
	}

	@Test
	public void playWithNothingLoadedChangesNothing()
	{
		press("Play / Pause");
		assertNull(get("playerTimer"));
		assertEquals("Game Of Life", main.getText());
	}

	@Test
	public void createMakesAnEmptyGridOfColumnsByRows()
	{
		create(6, 4);
		// There is one comma-separated group per row, each as long as the column count: 6 by 4
		// gives four groups of six.
		assertEquals("000000,000000,000000,000000", editorGrid());
		// Columns that are no number, or zero, keep the grid.
		this.<Text>get("editorX").setText("x");
		press("Create");
		this.<Text>get("editorX").setText("0");
		press("Create");
		assertEquals("000000,000000,000000,000000", editorGrid());
	}

	@Test
	public void leftButtonPaintsAndRightButtonErasesAlsoWhileDragging()
	{
		create(6, 4);
		Control grid = get("editorField");
		// Button 1 paints columns 0 to 2 of row 0 and button 3 then erases 2 and 1, so row 0 ends
		// as 100000 and (5, 3) as the last 1.
		mouse(grid, SWT.MouseDown, 1, 0, 0);
		mouse(grid, SWT.MouseMove, 1, 1, 0);
		mouse(grid, SWT.MouseMove, 1, 2, 0);
		mouse(grid, SWT.MouseUp, 1, 2, 0);
		mouse(grid, SWT.MouseDown, 3, 2, 0);
		mouse(grid, SWT.MouseMove, 3, 1, 0);
		mouse(grid, SWT.MouseUp, 3, 1, 0);
		mouse(grid, SWT.MouseDown, 1, 5, 3);
		mouse(grid, SWT.MouseUp, 1, 5, 3);
		// With the button up, moving changes nothing.
		mouse(grid, SWT.MouseMove, 0, 4, 3);
		// The last pixel of the canvas lies beside the grid, whose cells never fill it.
		mouseAt(grid, SWT.MouseDown, 1, grid.getSize().x - 1, grid.getSize().y - 1);
		mouseAt(grid, SWT.MouseUp, 1, grid.getSize().x - 1, grid.getSize().y - 1);
		assertEquals("100000,000000,000000,000001", editorGrid());
	}

	@Test
	public void saveWritesTheGridAsOneLine() throws Exception
	{
		File file = new File(folder.getRoot(), "saved.gol");
		// Without a grid nothing is written.
		call("saveFileFromEditor", file.getPath());
		assertFalse(file.exists());

		create(3, 2);
		// With 3 columns and 2 rows, setting (1, 0) makes "010,000".
		this.<Field>get("editorField").setActive(true, 1, 0);
		call("saveFileFromEditor", file.getPath());
		// The file holds no trailing newline.
		assertEquals("010,000", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void editorLoadTakesTheFilesFirstLine() throws Exception
	{
		call("loadFileForEditor", write("two.gol", "010,001\n111,111\n").getPath());
		assertEquals("010,001", editorGrid());
		// An empty file is refused with a message and the grid stays.
		closeNextMessage();
		call("loadFileForEditor", write("empty.gol", "").getPath());
		assertEquals("010,001", editorGrid());
	}

	@Test
	public void cellsGrowWithTheWindow()
	{
		create(6, 4);
		Control grid = get("editorField");
		// The helper mouse() places events at col * cell + cell / 2, so with a cell of 20, column
		// 2 is pixel 50.
		int cell = get(grid, "x");
		mouse(grid, SWT.MouseDown, 1, 2, 0);
		mouse(grid, SWT.MouseUp, 1, 2, 0);
		assertEquals("001000,000000,000000,000000", editorGrid());

		main.setSize(850, 700);
		// The resize takes effect through queued events, so the loop must run.
		waitFor(() -> (int) get(grid, "x") > cell);
		mouseAt(grid, SWT.MouseDown, 1, 2 * cell, 0);
		// The old 2 * cell pixel now falls in column 1. With cells growing from 20 to 25, pixel 40
		// is column 1.
		assertEquals("011000,000000,000000,000000", editorGrid());
	}

	@Test
	public void fieldReadsNonSquareGridsAndAnyCharacterButZeroAsAlive()
	{
		// The Field is made straight on the window, outside both tabs.
		Field field = new Field(main, SWT.NONE);
		field.updateField("010,001");
		assertEquals("010,001", field.getString());
		field.updateField("0x0,00#");
		assertEquals("010,001", field.getString());
	}

	/** Loads the three generations as File > Load on the Player tab does */
	private void loadPlayer() throws Exception
	{
		// Each generation is one line, and the file ends with a newline.
		main.loadFileForPlayer(write("three.gol", String.join("\n", GENERATIONS) + "\n").getPath());
		createPlayerField();
	}

	/** What File > Load on the Player tab does after loading */
	private void createPlayerField() throws Exception
	{
		// getDeclaredMethod needs the exact parameter types, so int.class is given and not
		// Integer.class.
		call("createField", new Class<?>[] { Composite.class, int.class, int.class, boolean.class,
				String.class }, get("playerComposite"), -1, -1, true, null);
	}

	/** Presses Create with the given size, on the Editor tab */
	private void create(int cols, int rows)
	{
		selectTab((TabFolder) main.getChildren()[0], 1);
		this.<Text>get("editorX").setText("" + cols);
		this.<Text>get("editorY").setText("" + rows);
		press("Create");
	}

	/** Sends a mouse event with the given button to the middle of the cell at col, row */
	private void mouse(Control grid, int type, int button, int col, int row)
	{
		int cell = get(grid, "x");
		// The middle of the cell keeps events off cell borders.
		mouseAt(grid, type, button, col * cell + cell / 2, row * cell + cell / 2);
	}

	/** Sends a mouse event with the given button to the pixel at x, y */
	private void mouseAt(Control grid, int type, int button, int x, int y)
	{
		Event e = new Event();
		e.button = button;
		e.x = x;
		e.y = y;
		grid.notifyListeners(type, e);
	}

	/** Closes the message box that is about to open, as Escape does */
	private void closeNextMessage()
	{
		// The delay lets the box open first. The posted keys then reach it as real input.
		display.timerExec(500, () -> {
			for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
				Event e = new Event();
				e.type = type;
				e.keyCode = SWT.ESC;
				display.post(e);
			}
		});
	}

	private void selectOnSlider(int selection)
	{
		Slider slider = get("playerSlider");
		slider.setSelection(selection);
		// Like setSelection on other SWT widgets, this sends no Selection event, so one is sent
		// here.
		slider.notifyListeners(SWT.Selection, new Event());
	}

	private String playerGrid()
	{
		return this.<Field>get("playerField").getString();
	}

	private String editorGrid()
	{
		return this.<Field>get("editorField").getString();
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
			// Separators have no text, so they are left out.
			if ((item.getStyle() & SWT.SEPARATOR) == 0) {
				s += " " + item.getText();
			}
		}
		return s;
	}

	/** Presses the button with the given text, wherever it is in the window */
	private void press(String text)
	{
		// If no button has this text, find gives null and the next line throws.
		Button button = find(main, text);
		button.notifyListeners(SWT.Selection, new Event());
	}

	private Button find(Composite parent, String text)
	{
		for (Control child : parent.getChildren()) {
			// The search is depth-first, and the first match wins.
			if (child instanceof Button && ((Button) child).getText().equals(text)) {
				return (Button) child;
			}
			if (child instanceof Composite) {
				Button found = find((Composite) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private File write(String name, String content) throws Exception
	{
		// newFile throws if the name already exists in this test's folder.
		File file = folder.newFile(name);
		Files.write(file.toPath(), content.getBytes());
		return file;
	}

	/** Runs the event loop until the condition holds, for five seconds at most */
	private void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// The time limit is checked before each dispatch, so a condition that never holds
			// fails here.
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (!display.readAndDispatch()) {
				// This timer wakes display.sleep() within 10 ms, so the clock is rechecked even
				// when no events come.
				display.timerExec(10, () -> {});
				display.sleep();
			}
		}
	}

	/** Runs the event loop for the given time */
	private void dispatchFor(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	private <T> T get(String name)
	{
		return get(main, name);
	}

	/** Reads a private field of Main or Field */
	@SuppressWarnings("unchecked")
	private <T> T get(Object owner, String name)
	{
		try {
			// The field is looked up only on the runtime class, not its superclasses.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	/** Calls one of Main's methods that takes a single path */
	private void call(String name, String path) throws Exception
	{
		call(name, new Class<?>[] { String.class }, path);
	}

	private void call(String name, Class<?>[] types, Object... args) throws Exception
	{
		// Only methods declared on Main itself are found, private ones included.
		Method m = Main.class.getDeclaredMethod(name, types);
		m.setAccessible(true);
		m.invoke(main, args);
	}
}
