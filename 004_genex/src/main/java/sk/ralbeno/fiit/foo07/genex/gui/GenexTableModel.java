/*
 * Table model that lists the direct items of one current category, both subcategories and
 * questions, as rows. It has five columns: an icon, the item itself, the type code, the difficulty
 * and the last update time. setActualCategory switches the category and tells the table to
 * rebuild, and no cell can be edited.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;
import sk.ralbeno.fiit.foo07.genex.common.ResourceHelper;
import sk.ralbeno.fiit.foo07.genex.common.TableItem;

public class GenexTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2095461147113721724L;

	private int columnCount = 5;
	private String[] columnNames = null;
	private Category actualCat;
	private ImageIcon iconCat;
	private ImageIcon iconQuestion;
	
	public GenexTableModel(Category rootCat) {
		actualCat=rootCat;
		initColumnNames();
		initData();
	}
	
	public void setActualCategory(Category newCat){
		actualCat=newCat;
		// Fires a structure change rather than a data change, so the attached table reads the
		// columns and row count again for the new category.
		this.fireTableStructureChanged();
	}
	
	public Category getActualCategory(){
		return this.actualCat;
	}
	
	public void initColumnNames(){
		columnNames = new String[columnCount];
		columnNames[0] = new String("");
		columnNames[1] = new String("Ot\u00e1zka");
		columnNames[2] = new String("Typ");
		columnNames[3] = new String("N\u00e1ro\u010dnos\u0165");
		columnNames[4] = new String("Posledn\u00e1 \u00faprava");
	}
	
	void initData()
	{
		// Loads the two row icons from classpath resources once, when the model is built, and
		// every row reuses them.
		ResourceHelper resHelp = new ResourceHelper();
		iconCat = new ImageIcon(
				resHelp.getResourceBytes("/icons/menunewcat.gif"));
		iconQuestion = new ImageIcon(
				resHelp.getResourceBytes("/icons/menunewquestion.gif"));
	}
	

	public int getColumnCount() {
		return columnNames.length;
	}
	
	public int getRowCount() {
		return actualCat.getItemsCount();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		// Categories get -1 as difficulty and an empty type, so those two columns hold mixed
		// values. Column 4 formats the item's last update with the default locale's date-time
		// format.
		TableItem item = actualCat.getItem(row);
		switch(col)
		{
			case 0: return (item instanceof Category) ? iconCat
				: iconQuestion;
			case 1: return item;
			case 2: return (item instanceof Category) ? ""
				: (new Integer(((Question) item).getQType()).toString());
			case 3: return (item instanceof Category) ? new Integer(-1)
				: new Integer(((Question) item).getDifficulty());
			case 4:
				return java.text.DateFormat.getDateTimeInstance().format(item.getLastUpdate().getTime());
			default: return "undefined";
		}
	}
	

	public boolean isCellEditable(int row, int col) {
		return false;
	}

}
