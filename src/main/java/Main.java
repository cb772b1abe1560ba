import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class Main extends Shell
{
	/**
	 * The constructor sets this last, after createContents, so getInstance() returns null while
	 * the widgets are being built.
	 */
	private static Main instance;
	
	// Players
	/** Text Field	 : The number of iterations */
	private Text playerIterations;
	/** Text Field	 : The duration of each frame */
	private Text playerDuration;
	/** Text Field	 : The number of columns for editor mode */
	private Text editorX;
	/** Text Field	 : The number of rows for editor mode */
	private Text editorY;
	
	/** Slider		 : Slider between the different iterations */
	private Slider playerSlider;
	
	/** Composite	 : For holding the player field */
	private Composite playerComposite;
	/** Composite	 : For holding the editor field */
	private Composite editorComposite;
	
	/** Field 		 : Creates a field object */
	private Field playerField;
	/** Field 		 : Creates a field object */
	private Field editorField;
	
		
	/** Button		 : To play / pause the player */
	private Button playerPlayPause;
	/** Button		 : To stop the player */
	private Button playerStop;
	
	/** Menu		 : The current menu */
	private Menu actualMenu;
	
	/** Timer		 : Just a timer for the player */
	private Timer playerTimer;

	// Actual variables
	/** String		 : The filename of the loaded / saved file */
	private String filename = "";
	/** String		 : The storage used to keep a CA in memory */
	private ArrayList<String> storage;
	
	// For creating / modifying mode
	/** Int			 : The current drawing mode of the editor */
	private int drawingMode = NOPAINT;
	/** Constants    : The drawing modes */
	private static final int NOPAINT = 0, PAINT = 1, ERASE = 2;
	
	/**
	 * Runs the application
	 */
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Main shell = new Main(display);
			shell.open();
			shell.layout();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the shell
	 * @param display display
	 */
	public Main(Display display)
	{
		// Timer tasks must not touch disposed widgets, so the player timer is cancelled as soon as
		// the shell goes away.
		super(display, SWT.SHELL_TRIM);
		
		addDisposeListener(new DisposeListener(){
			@Override
			public void widgetDisposed(DisposeEvent e)
			{
				if (playerTimer != null) {
					playerTimer.cancel();
					playerTimer.purge();
					playerTimer = null;
				}
			}
		});
				
		createContents();
		
		// Set only after the widgets exist; listeners that call getInstance() run later, on user
		// events.
		instance = this;
	}
	
	/**
	 * Load a file for the player functionality
	 * @param file the filename
	 */
	public void loadFileForPlayer(String file)
	{
		// Stop timer
		if (playerTimer != null) {
			playerTimer.cancel();
			playerTimer.purge();
			playerTimer = null;
		}
		
		// Load the file in storage
		try {
			// Each line of the file is one generation in the same comma format the editor saves,
			// and the line count is the iteration count.
			Scanner sc = new Scanner(new File(file));
			// A file without generations is refused, so storage keeps what was loaded before
			if (!sc.hasNextLine()) {
				sc.close();
				throw new IOException("No generations");
			}
			storage = new ArrayList<String>();
			
			while (sc.hasNextLine()) {
				storage.add(sc.nextLine());
			}
			sc.close();
			
			// Give it a nice title
			filename = file.substring(file.lastIndexOf('\\') + 1);
			
			// Update other player elements
			playerIterations.setText(""+storage.size());
			
		}catch (Exception e) {
			MessageBox mb = new MessageBox(this, SWT.OK |  SWT.ICON_ERROR);
			mb.setText("Error");
			mb.setMessage("Error while loading file.");
			mb.open();
		}
		
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents()
	{
		setText("Game Of Life");
		setSize(668, 502);
		setLayout(new FillLayout());
		
		TabFolder tabFolder = new TabFolder(this, SWT.NONE);

		TabItem tabItem_1 = new TabItem(tabFolder, SWT.NONE);
		tabItem_1.setText("Player");
		
		TabItem tabItem_2 = new TabItem(tabFolder, SWT.NONE);
		tabItem_2.setText("Editor");
		
		// Replacement for changeListener!
		tabFolder.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				if (tabFolder.getSelectionIndex() == 0) {
					getInstance().createMenuPlayer();
				} else if (tabFolder.getSelectionIndex() == 1) {
					getInstance().createMenuEditor();
				} else {
					System.out.println("Else");
				}
			}
		});

		// Player frame
		Composite framePlayer = new Composite(tabFolder, SWT.NONE);
		// Three equal-width columns; the field composite spans all three and each control row
		// fills three cells, using a blank label where needed.
		framePlayer.setLayout(new GridLayout(3, true));
		
		// Editor frame
		Composite frameEditor = new Composite(tabFolder, SWT.NONE);
		frameEditor.setLayout(new GridLayout(2, false));
		
		tabItem_1.setControl(framePlayer);
		tabItem_2.setControl(frameEditor);

		// Create the composite for the play field
		playerComposite = new Composite(framePlayer, SWT.BORDER);
		playerComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		GridLayout gl_outerComposite = new GridLayout(1, false);
		gl_outerComposite.verticalSpacing = 0;
		gl_outerComposite.horizontalSpacing = 0;
		gl_outerComposite.marginHeight = 0;
		gl_outerComposite.marginWidth = 0;
		
		playerComposite.setLayout(gl_outerComposite);
		playerComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		
		Label labelNumberOfIterations = new Label(framePlayer, SWT.NONE);
		labelNumberOfIterations.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		labelNumberOfIterations.setText("Number of iterations:");
		
		playerIterations = new Text(framePlayer, SWT.BORDER);
		playerIterations.setEnabled(false);
		playerIterations.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		new Label(framePlayer, SWT.NONE);
		
		Label labelFrameDuration = new Label(framePlayer, SWT.NONE);
		labelFrameDuration.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		labelFrameDuration.setText("Frame duration:");
		
		playerDuration = new Text(framePlayer, SWT.BORDER);
		playerDuration.setText("500");
		playerDuration.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label labelMs = new Label(framePlayer, SWT.NONE);
		labelMs.setText("ms");
		
		playerPlayPause = new Button(framePlayer, SWT.NONE);
		playerPlayPause.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// One button toggles: a running timer is stopped and kept at its position,
				// otherwise playback starts from the current slider position.
				if (playerTimer != null) {
					playerTimer.cancel();
					playerTimer.purge();
					playerTimer = null;
				} else {
					if (storage != null && storage.size() > 0 && readPositive(playerDuration) > 0) {
						playerStop.setEnabled(true);
						playerTimer = new Timer();
						Timer timer = playerTimer;
						playerTimer.schedule(new TimerTask(){
							public void run()
							{
								// TimerTask runs on a background thread, so widget access is
								// passed to the SWT UI thread.
								Main.getInstance().getDisplay().asyncExec(new Runnable(){
									@Override
									public void run() {
										// A tick queued before a pause, a stop or the end
										// belongs to a timer that is gone.
										if (playerTimer != timer) {
											return;
										}
										// Moves forward by one step (the thumb is 1); on passing
										// the last index the slider and the field go back to
										// the first generation and the timer stops itself.
										int selection = playerSlider.getSelection()
												+ playerSlider.getThumb();
										if (selection < playerSlider.getMaximum()) {
											
											playerSlider.setSelection(selection);
											drawFieldPlayer(selection, playerField);
											
										} else {
											playerSlider.setSelection(0);
											drawFieldPlayer(0, playerField);
											playerTimer.cancel();
											playerTimer.purge();
											playerTimer = null;
										}
									}
								});
							}
						}, Integer.parseInt(playerDuration.getText()),
							Integer.parseInt(playerDuration.getText()));
					}
				}
			}
		});
		playerPlayPause.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		playerPlayPause.setText("Play / Pause");

		playerStop = new Button(framePlayer, SWT.NONE);
		playerStop.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (storage != null && storage.size() > 0) {
					if (playerTimer != null) {
						playerTimer.cancel();
						playerTimer.purge();
						playerTimer = null;
					}
					getInstance().getDisplay().asyncExec(new Runnable(){
						@Override
						public void run() {
							playerSlider.setSelection(0);
							drawFieldPlayer(
									playerSlider.getSelection(),
									playerField);
						}
					});
				}
			}
		});
		playerStop.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		playerStop.setText("Stop");

		playerSlider = new Slider(framePlayer, SWT.NONE);
		playerSlider.setEnabled(false);
		// The maximum is set when a file is loaded; until then the slider stays disabled.
		playerSlider.setMaximum(0);
		playerSlider.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				drawFieldPlayer(playerSlider.getSelection(), playerField);
			}
		});
		playerSlider.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// Create menu for player
		createMenuPlayer();

		// Editor layout
		editorComposite = new Composite(frameEditor, SWT.BORDER);
		editorComposite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		
		GridLayout gl_outerCompositeEditor = new GridLayout(1, false);
		gl_outerCompositeEditor.verticalSpacing = 0;
		gl_outerCompositeEditor.horizontalSpacing = 0;
		gl_outerCompositeEditor.marginHeight = 0;
		gl_outerCompositeEditor.marginWidth = 0;
		
		editorComposite.setLayout(gl_outerCompositeEditor);
		editorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		
		Label lblDimensionX = new Label(frameEditor, SWT.NONE);
		lblDimensionX.setText("Columns");
		
		editorX = new Text(frameEditor, SWT.BORDER);
		editorX.setText("10");
		editorX.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		Label lblDimensionY = new Label(frameEditor, SWT.NONE);
		lblDimensionY.setText("Rows:");
		
		editorY = new Text(frameEditor, SWT.BORDER);
		editorY.setText("10");
		editorY.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		Button create = new Button(frameEditor, SWT.NONE);
		create.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		create.setText("Create");
		create.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Columns and rows must be whole numbers of at least 1, else the grid shown stays
				if (readPositive(editorX) == 0 || readPositive(editorY) == 0) {
					return;
				}
				if (editorField != null) {
					editorField.dispose();
				}
				int cols = Integer.parseInt(editorX.getText());
				int rows = Integer.parseInt(editorY.getText());
				
				editorField = new Field(Main.getInstance(), SWT.NONE);
				editorField.updateField(createEmptyField(cols, rows));
				
				// Rows are passed before columns, matching the createField parameter order; this
				// replaces the editorField created just above.
				createField(editorComposite, Integer.parseInt(editorY.getText()),
						Integer.parseInt(editorX.getText()), false, null);
			}
			
		});
		
		addControlListener(new ControlListener(){
			@Override
			public void controlResized(ControlEvent e)
			{
				// Update the fields on the UI thread
				synchronized (Main.getInstance()) {
					if (playerField != null) {
						Main.getInstance().getDisplay().asyncExec(new Runnable(){
							public void run()
							{
								playerField.updateField();
							}
						});
					}
					if (editorField != null) {
						Main.getInstance().getDisplay().asyncExec(new Runnable(){
							public void run()
							{
								editorField.updateField();
							}
						});
					}
				}
			}
			
			@Override
			public void controlMoved(ControlEvent e)
			{
				
			}
		});
	}
	
	/**
	 * Creates the menu for the player
	 */
	private void createMenuPlayer()
	{
		// Only one menu bar exists at a time; the old one is disposed before it is replaced when
		// switching tabs.
		if (actualMenu != null) {
			actualMenu.dispose();
		}

		actualMenu = new Menu(this, SWT.BAR);
		setMenuBar(actualMenu);

		MenuItem menuItemFile_1 = new MenuItem(actualMenu, SWT.CASCADE);
		menuItemFile_1.setText("File");

		Menu menu_1 = new Menu(menuItemFile_1);
		menuItemFile_1.setMenu(menu_1);

		MenuItem menuItemLoad = new MenuItem(menu_1, SWT.NONE);
		menuItemLoad.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				FileDialog fd = new FileDialog(Main.getInstance(), SWT.OPEN);
				fd.setText("Open");
				fd.setFilterPath("C:/_maastricht/");
				String[] filterExt = { "*.gol" };
				fd.setFilterExtensions(filterExt);
				String selected = fd.open();
				
				if (!(selected == null || selected.equals(""))) {
					Main.getInstance().loadFileForPlayer(selected);
					// Loading must come first: createField reads storage for the first frame and
					// the slider range. If loading failed, storage keeps its previous value, or is
					// null if nothing was loaded yet, and then createField shows nothing.
					Main.getInstance().createField(playerComposite, -1, -1, true, null);
				}
			}
		});
		menuItemLoad.setText("Load");

		new MenuItem(menu_1, SWT.SEPARATOR);

		MenuItem menuItemClose = new MenuItem(menu_1, SWT.NONE);
		menuItemClose.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				System.exit(0);
			}
		});
		menuItemClose.setText("Close");
	}
	
	/**
	 * Creates the menu for the editor
	 */
	private void createMenuEditor()
	{
		if (actualMenu != null) {
			actualMenu.dispose();
		}

		actualMenu = new Menu(this, SWT.BAR);
		setMenuBar(actualMenu);

		MenuItem menuItemFile_1 = new MenuItem(actualMenu, SWT.CASCADE);
		menuItemFile_1.setText("File");

		Menu menu_1 = new Menu(menuItemFile_1);
		menuItemFile_1.setMenu(menu_1);

		MenuItem menuItemLoad = new MenuItem(menu_1, SWT.NONE);
		menuItemLoad.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				FileDialog fd = new FileDialog(Main.getInstance(), SWT.OPEN);
				fd.setText("Open");
				fd.setFilterPath("C:/_maastricht/");
				String[] filterExt = { "*.gol" };
				fd.setFilterExtensions(filterExt);
				String selected = fd.open();
				if (!(selected == null || selected.equals(""))) {
					Main.getInstance().loadFileForEditor(selected);
				}
			}
		});
		menuItemLoad.setText("Load");
		
		MenuItem menuItemSave = new MenuItem(menu_1, SWT.NONE);
		menuItemSave.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				FileDialog fd = new FileDialog(Main.getInstance(), SWT.SAVE);
				fd.setText("SAVE");
				fd.setFilterPath("C:/_maastricht/");
				String[] filterExt = { "*.gol" };
				fd.setFilterExtensions(filterExt);
				String selected = fd.open();
				if (!(selected == null || selected.equals(""))) {
					Main.getInstance().saveFileFromEditor(selected);
				}
			}
		});
		menuItemSave.setText("Save");		
		
		new MenuItem(menu_1, SWT.SEPARATOR);

		MenuItem menuItemClose = new MenuItem(menu_1, SWT.NONE);
		menuItemClose.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				System.exit(0);
			}
		});
		menuItemClose.setText("Close");
		
	}
	
	/**
	 * Loading the file for the editor
	 * @param file filename
	 */
	private void loadFileForEditor(String file)
	{
		try {
			Scanner sc = new Scanner(new File(file));
			// Only the first line is read. An empty file is refused and the grid shown stays.
			String field = null;
			
			if (sc.hasNextLine()) {
				field = sc.nextLine();
			}
			sc.close();
			if (field == null) {
				throw new IOException("No generation");
			}
			createField(editorComposite, -1, -1, false, field);
		}catch (Exception e) {
			MessageBox mb = new MessageBox(this, SWT.OK |  SWT.ICON_ERROR);
			mb.setText("Error");
			mb.setMessage("Error while loading file.");
			mb.open();
		}
	}
	
	/**
	 * Saving the file from the editor
	 * @param file filename
	 */
	private void saveFileFromEditor(String file)
	{
		// Nothing is written while the editor has no grid
		if (editorField == null) {
			return;
		}
		// Check existence
		File f = new File(file);
		// The user must confirm before an existing file is overwritten; answering No leaves it
		// unchanged.
		if (f.exists()) {
			MessageBox m = new MessageBox(this, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
			m.setMessage("File exists. Overwrite?");
			m.setText("File exists");
			int r = m.open();
			
			if (r == SWT.NO) {
				return ;
			}
		}
		try {
			PrintWriter pw = new PrintWriter(new File(file));
			// Saves exactly one line with no line break, which is the format loadFileForEditor
			// reads.
			pw.print(editorField.getString());
			pw.close();
		}catch (IOException e) {
			MessageBox mb = new MessageBox(this, SWT.OK |  SWT.ICON_ERROR);
			mb.setText("Error");
			mb.setMessage("Error while writing file.");
			mb.open();
		}
	}
	
	/**
	 * Creates a field in player or editor mode
	 * @param cmp			: the parent composite this is embedding into
	 * @param numRows		: the number of rows
	 * @param numCols		: the number of columns
	 * @param player		: are we creating a player or editor field?
	 * @param field 		: the raw field data
	 */
	private void createField(Composite cmp, int numRows, int numCols, boolean player, String field)
	{
		// Create a field of that type
		if (player) {
			if (storage == null) {
				return;
			}
			// Dispose old
			if (playerField != null) {
				playerField.dispose();
			}
			// Create
			playerField = new Field(cmp, SWT.DOUBLE_BUFFERED);
			// A single-column grid layout in the holder composite lets the field fill all the
			// space it has.
			playerField.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			cmp.layout();

			createMenuPlayer();
			
			drawFieldPlayer(0, playerField);
			
			playerSlider.setMinimum(0);
			// One slider step per stored generation, so the valid selections are 0 to size - 1.
			playerSlider.setMaximum(storage.size());
			playerSlider.setSelection(0);
			playerSlider.setPageIncrement(1);		// change on page up / down
			playerSlider.setIncrement(1);			// change on arrow key
			playerSlider.setThumb(1);				// size of selection box
			playerSlider.setEnabled(true);
			
		} else {
			// Dispose old
			if (editorField != null) {
				editorField.dispose();
			}
			// Create
			editorField = new Field(cmp, SWT.DOUBLE_BUFFERED);
			editorField.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			cmp.layout();
			
			// Creation of an empty field
			if (field == null) {
				editorField.updateField(createEmptyField(numCols, numRows));
			} else {
				editorField.updateField(field);
			}
			
			// Left button paints, right button erases
			editorField.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseDown(MouseEvent e)
				{
					super.mouseDown(e);
					
					if (e.button == 1) {
						// mouseDown records the mode and paints the cell under the cursor;
						// mouseMove keeps painting or erasing until mouseUp resets the mode.
						synchronized (editorField) {
							drawingMode = PAINT;
						}
						editorField.setActive(true, new Point(e.x, e.y));
					} else if (e.button == 3) {
						synchronized (editorField) {
							drawingMode = ERASE;
						}
						editorField.setActive(false, new Point(e.x, e.y));
					}
				}
				
				@Override
				public void mouseUp(MouseEvent e)
				{
					super.mouseUp(e);
					
					synchronized (editorField) {
						drawingMode = NOPAINT;
					}
				}
			});
			
			editorField.addMouseMoveListener(new MouseMoveListener(){
				@Override
				public void mouseMove(MouseEvent e)
				{
					if (drawingMode == PAINT) {
						editorField.setActive(true, new Point(e.x, e.y));
					} else if (drawingMode == ERASE) {
						editorField.setActive(false, new Point(e.x, e.y));
					}
				}
			});
			
			
			createMenuEditor();
			drawFieldEditor(editorField);		
		}
	}
	
	/**
	 * Creates an empty field: used for the editor.
	 * @param cols	: number of columns
	 * @param rows	: number of rows
	 * @return the raw field data with all cells inactive
	 */
	private String createEmptyField(int cols, int rows)
	{
		// For 3 columns and 2 rows this gives "000,000". With zero rows it gives an empty string,
		// which Field cannot size.
		String ret = "";
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				ret+="0";
			}
			if (i < rows - 1) {
				ret+=",";
			}
		}
		return ret;
	}
	
	/**
	 * Reads a whole number of at least 1 from a text field
	 * @param text	: the text field
	 * @return the number, or 0 if the text holds none
	 */
	private int readPositive(Text text)
	{
		try {
			return Math.max(Integer.parseInt(text.getText()), 0);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	// Draw field 
	
	/**
	 * Draw a field for the player
	 * @param idx		: index into ArrayList
	 * @param field		: the field we would like to draw data in
	 */
	private void drawFieldPlayer(int idx, Field field)
	{
		field.updateField(storage.get(idx));
		// The title shows the frame number counted from 1, for example "life.gol 3 / 10" for index
		// 2.
		setText(filename + " " + (idx+1) + " / " + storage.size());
	}
	
	/**
	 * Draw an editor field
	 * @param field		: the field we would like to draw data in
	 */
	private void drawFieldEditor(Field field)
	{
		field.updateField();
	}
	

	/**
	 * Overrides the check for being a subclass
	 * (WindowBuilder hack)
	 */
	@Override
	protected void checkSubclass()
	{

	}
	
	/**
	 * Gives the instance
	 * @return instance!
	 */
	public static Main getInstance()
	{
		return instance;
	}
}
