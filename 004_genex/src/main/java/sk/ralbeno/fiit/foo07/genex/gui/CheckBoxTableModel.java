package sk.ralbeno.fiit.foo07.genex.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import sk.ralbeno.fiit.foo07.genex.common.BooleanString;

/**
 * Trieda modelu tabulky ktora namiesto boolean hodnot obsahuje vo vektore BooleanString polia.
 * <br>
 * {@link sk.ralbeno.fiit.foo07.genex.common.BooleanString} umoznuje jednoduchsie pracovat s checkboxmi.
 */
public class CheckBoxTableModel extends AbstractTableModel {
    
    private static final long serialVersionUID = -7402691643396712897L;
    //obsahuj pole BooleanString objektov
    Vector<BooleanString> data = new Vector<BooleanString>();
    /**
     * Always two columns: text at index 0 and the checkbox at index 1.
     */
    String[] columnNames = new String[2];
    /**
     * Ak nastavime na true, nebude mozne vybrat viacej riadkov.
     */
    private boolean singleSelect=false;
  /**
     * Konstruktor vytvori tabulkovy model s checkboxom v druhom stlpci.
     * @param t Nazov prveho stlpca tabulky.
     * @param b Nazov druheho stlpca tabulky.
     */  
    public CheckBoxTableModel(String t, String b) {
	setColumnNames(t, b);
    }
    
    /**
     * Konstruktor vytvori tabulkovy model s checkboxom v druhom stlpci. Umozni vybrat iba jednu polozku.
     * @param t Nazov prveho stlpca tabulky.
     * @param b Nazov druheho stlpca tabulky.
     * @param singleSelect Ak je true tabulka bude obsahovat iba jeden vybratelny riadok.
     */
    public CheckBoxTableModel(String t, String b, boolean singleSelect) {
	this(t,b);
        this.singleSelect=singleSelect;
    }
    public int getColumnCount() {
	return columnNames.length;
    }

    public int getRowCount() {
	return data.size();
    }

    /**
     * Column 0 gives the text. Any other column gives the Boolean.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
	BooleanString bd = data.get(rowIndex);
	return (columnIndex == 0) ? bd.text : bd.bVal;
    }
    /**
     * Column 0 expects a String and the other column a Boolean, otherwise the cast throws.
     */
    public void setValueAt(Object value, int r, int c){
	BooleanString bs = data.get(r);
	if (c == 0)
	    bs.text = new String((String)value);
	else{
            // In single-select mode every row is cleared before the new value is set. Checking a
            // row leaves it as the only checked one, and unchecking it leaves none checked.
            if (singleSelect) for (BooleanString tmp:data)tmp.bVal=false;
	    bs.bVal = new Boolean(((Boolean)value).booleanValue());
        }
	// Every edit repaints the whole table, not just the changed cell.
	fireTableDataChanged();
   }
    
    /**
     * Returns String.class for column 0 and Boolean.class otherwise. The Boolean class is what
     * makes JTable draw and edit a checkbox.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        BooleanString bd = new BooleanString("", true);
        return (columnIndex == 0) ? bd.text.getClass() : bd.bVal.getClass();
    }
  
    public boolean isCellEditable(int r, int c) {
	return true;
    }

    public String getColumnName(int c) {
	return columnNames[c];
    }

   /**
    * Zmeni nazvy stlpcov tabulky, ktora pouziva tento model.
    * @param tColumn Novy nazov prveho stlpca.
    * @param bColumn Novy nazov druheho (check box) stlpca.
    */ 
    public void setColumnNames(String tColumn, String bColumn) {
	// Copies the names, so a null name throws.
	columnNames[0] = new String(tColumn);
	columnNames[1] = new String(bColumn);
	// Tells an attached table to rebuild its columns.
	fireTableStructureChanged();
    }
    /**
     * Prida jeden riadok tabulky.
     * @param s Text prveho stlpca.
     * @param b Obsah zaskrtovacieho stlpca.
     */
    public void addData(String s, boolean b) {
	data.add(new BooleanString(s, b));
	fireTableDataChanged();
    }
     /**
     * Vrati riadok tabulky ako BooleanString.
     * @param r Index riadka tabulky.
     * @return BooleanString vytvoreny z riadka tabulky.
     */
    public BooleanString getRow(int r) {
	return data.get(r);
    }
    /**
     * Vymaze vybrany riadok.(index)
     * @param r Index riadka tabulky.
     */ 
    public void removeRow(int r) {
	data.remove(r);
	fireTableDataChanged();
    }
    /**
     * Nastavi vybrany riadok.
     * @param r Index riadka, ktory ma byt nastaveny.
     * @param s Text prveho stlpca tabulky.
     * @param b Obsah zaskrtovacieho stlpca.
     */
    public void setRow(int r, String s, boolean b) {
	data.set(r, new BooleanString(s, b));
	fireTableDataChanged();
    }
    /**
     * Vrati obsah tabulky.
     * @return Vector<BooleanString> tabulky.
     */
    public Vector<BooleanString> getData(){
        // Returns the live vector. Changes made through it fire no table event.
        return data;
    }
    /**
     * @param singleSelect Ak je true, bude mozne vybrat iba jeden riadok.
     */
    public void setSingleSelect(boolean singleSelect) {
        // Only switching from multi to single select touches the data. The first checked row stays
        // checked and all later ones are cleared, e.g. [false, true, true] becomes [false, true,
        // false]. If no row was checked, none is checked afterwards.
        if(!this.singleSelect && singleSelect){
            boolean first=true;
            //aby sa nestalo ze ziadna odpovedz nema vybranu
            for(BooleanString bs : data){
                if (first && bs.bVal){
                    first=false;
                }
                else bs.bVal=false;
            }
        }
        this.singleSelect = singleSelect;
    }
    /**
     * 
     * @return single Vybrat iba jeden alebo viac moznosti.
     */
    public boolean isSingleSelect() {
        return singleSelect;
    }
}
