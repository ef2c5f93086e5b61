package sk.ralbeno.fiit.foo07.genex.common;

import java.util.GregorianCalendar;

/**
 * Trieda, ktora obsahuje univerzalne (abstraktne) informacie o akychkolvek polozkach, ktore sa pridaju do tabulky.
 */
public class TableItem{
  protected GregorianCalendar created;
  protected GregorianCalendar lastUpdate;
  
  /**
   * Both timestamps start at the moment of construction.
   */
  public TableItem(){
    created=new GregorianCalendar();
    lastUpdate=new GregorianCalendar();
  }
  /**
   * Returns the stored calendar itself, so changes to it change this item.
   */
  public GregorianCalendar getLastUpdate(){
    return lastUpdate;
  }
}
