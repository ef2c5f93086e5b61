package sk.ralbeno.fiit.foo07.genex.gui;

import javax.swing.JTable;

/**
 * Trieda,ktora rozsiruje tabulku aby sme ju nemuseli vytvarat pre kazdy dialog zvlast.
 * <br>
 * Pridane zakladne udaje (klasicky 2stlpcovu tabulku s jednym checkboxom)
 */
public class CheckBoxTable extends JTable {
    private static final long serialVersionUID = -2645160159352356053L;
    /**
     * Konstruktor vytvori tabulku s tabulkovym modelom, ktory obsahuje checkbox v dalsom stlpci.
     * @param tName Nazov prveho (hlavneho) stlpca tabulky)
     * @param bName Nazov druheho stlpca tabulky.
     */
    public CheckBoxTable(String tName,String bName){
	super(new CheckBoxTableModel(tName, bName));
	// Keeps the checkbox column narrow. These column settings are lost if the model later fires a
	// structure change, because the columns are then rebuilt.
	getColumnModel().getColumn(1).setMaxWidth(50);
	getColumnModel().getColumn(1).setResizable(false);
	getColumnModel().getColumn(0).setResizable(false);
	setShowHorizontalLines(false);
	setShowVerticalLines(false);
	// With sorting on, a view row index can differ from the model index. Convert it with
	// convertRowIndexToModel before calling getRow, setRow or removeRow.
	setAutoCreateRowSorter(true);
    }
}
