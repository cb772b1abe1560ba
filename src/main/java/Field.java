import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class Field extends Canvas
{
	/**
	 * Indexed as field[column][row], so field.length is the column count and field[0].length the
	 * row count.
	 */
	private boolean[][] field;
	/**
	 * Cell width (x) and cell height (y) in pixels; updateField keeps them equal so cells are
	 * square.
	 */
	private int x, y;
	
	public Field(Composite parent, int style)
	{
		super(parent, style);
		
		setBackground(Colors.white);
		
		addPaintListener(new PaintListener(){
			@Override
			public void paintControl(PaintEvent e)
			{
				drawField(e.gc);
			}
		});
	}
	
	/**
	 * Rows are separated by commas and each character is one cell, so "010,001" gives 3 columns
	 * and 2 rows. The width comes from the first row, so a shorter later row throws
	 * StringIndexOutOfBoundsException.
	 */
	private void parseField(String field)
	{
		String rows[] = field.split(",");
		
	    int nrOfColumns = rows[0].length();		// width
	    int nrOfRows = rows.length;				// height

	    this.field = new boolean[nrOfColumns][nrOfRows];
	    
	    for (int i = 0 ; i < nrOfRows ; i++) {
	      for (int j = 0 ; j < nrOfColumns ; j++) {
	          // Any character other than '0' counts as a live cell.
	          this.field[j][i] = rows[i].charAt(j) != '0';
	      }
	    }	    
	}
	
	/**
	 * No bounds check here; callers with pixel positions go through setActive(boolean, Point).
	 */
	public void setActive(boolean active, int col, int row)
	{
		field[col][row] = active;
	}
	
	public void drawField(GC g)
	{		
		for (int col = 0; col < field.length; col++) {
			for (int row = 0; row < field[col].length; row++) {
				if (field[col][row]) {
					g.setBackground(Colors.red);
				} else {
					g.setBackground(Colors.white);
				}
				// A cell at column 2, row 3 with x = y = 10 fills the square at pixel (20, 30).
				g.fillRectangle(col * x, row * y, x, y);
			}
		}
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
	 * Update the field with the given data
	 * @param field the raw field data
	 */
	public void updateField(String field)
	{
		// Locks on the shell so a parse and the cell size it produces are not interleaved with the
		// resize handler in Main, which locks on the same object.
		synchronized (Main.getInstance()) {
			this.parseField(field);
			
			int maxCols = this.field.length;
			// An empty string splits into one empty row, so this.field[0] would not exist and this
			// throws; callers must pass at least one cell.
			int maxRows = this.field[0].length;
			
			int maxWidth = this.getBounds().width;
			int maxHeight = this.getBounds().height;
			
		    x = 1;
		    // Finds the smallest x whose total width reaches the canvas, then steps back one so
		    // the grid never overflows. With 10 columns and 95 px, x stops at 10 and ends as 9.
		    while (maxCols * x < maxWidth) { x+=1; }
		    x-=1;

		    y = 1;
		    while (maxRows * y < maxHeight) { y+=1; }
		    // If the canvas has no height yet, y ends as 0 and then x becomes 0 too, so nothing is
		    // drawn until the next resize recomputes the size.
		    y-=1;

		    // Both dimensions take the smaller size so cells stay square and the whole grid fits.
		    if (x < y) {
		      y = x;
		    } else {
		      x = y;
		    }

		    redraw();
		}		
	}
	
	/**
	 * Sets the state of the cell under the given pixel position
	 * @param active the new state of the cell
	 * @param p the pixel position
	 */
	public void setActive(boolean active, Point p)
	{
		// Dividing by the cell size gives the cell index; if no size has been computed yet, x is 0
		// and this throws ArithmeticException.
		int col = p.x / x;
		int row = p.y / y;
		
		int maxRows = field[0].length;
		int maxCols = field.length;

	    // Clicks in the unused strip right of or below the grid fall outside the bounds and are
	    // ignored, but the field is still redrawn.
	    if (col < maxCols  && row < maxRows  && col >=0 && row >=0) {
	    	setActive(active, col, row);
	    }
	    updateField();
	}
	
	/**
	 * Update the field with the current data
	 */
	public void updateField()
	{
		// Same sizing as updateField(String) but keeps the current cells; used after resizes and
		// edits.
		int maxCols = field.length;
	    int maxRows = field[0].length;

	    int maxWidth = getBounds().width;
	    int maxHeight = getBounds().height;

	    x = 1;
	    while (maxCols * x < maxWidth) { x+=1; }
	    x-=1;

	    y = 1;
	    while (maxRows * y < maxHeight) { y+=1; }
	    y-=1;

	    if (x < y) {
	      y = x;
	    } else {
	      x = y;
	    }

	    redraw();
	}
	
	/**
	 * Get the string representation of the current field
	 * 
	 * @return current string
	 */
	public String getString()
	{
		// Writes rows in order, then columns, which is the format parseField reads back, so a save
		// and reload gives the same grid.
		String f = "";
		for (int j = 0; j < field[0].length; j++) {
			for (int i = 0; i < field.length; i++) {
				if (field[i][j]) {
					f+="1";
				} else {
					f+="0";
				}
			}
			if (j < field[0].length - 1)
				f+=",";
		}
		return f;
	}
}
