package sk.ralbeno.fiit.foo07.genex.common;

/**
 * Pomocna trieda pre zjednodusenie ukladania poloziek tabulky (text a zaskrtnutie).
 */
public class BooleanString{
  public Boolean bVal;
  public String text;
  /**
   * Copies the text, so a null text throws a NullPointerException. bVal stays public and is
   * overwritten directly by CheckBoxTableModel.
   */
  public BooleanString(String text,boolean bval){
    bVal=new Boolean(bval);
    this.text=new String(text);
  }
  
}
