package sk.ralbeno.fiit.foo07.genex.common;

import java.util.TreeSet;
import java.util.Vector;

/**
 * Kategoria otazok: ma podkategorie a otazky, v tabulke su najprv podkategorie, potom otazky.
 */
public class Category extends TableItem implements Comparable<Category>{
  /**
   * Shared by all categories: each gets a unique order, so no two compare equal in a TreeSet and
   * subcategories with the same name can coexist.
   */
  private static long counter=0;//poradie vytvorenia, podla neho su podkategorie zoradene ako v strome
  private final long order;
  private String name;
  private boolean selected;//ci sa kategoria pouzije v generovanom teste
  private TreeSet<Category> subCategories;
  private Vector<Question> questions;

  public Category(String name){
    order=counter++;
    this.name=name;
    subCategories=new TreeSet<Category>();
    questions=new Vector<Question>();
  }

  /**
   * Compares by creation order, not by name: "z" made before "a" is listed first.
   */
  public int compareTo(Category c){
    return Long.compare(order,c.order);
  }

  @Override
  public String toString(){
    return name;
  }

  public String getName(){
    return name;
  }

  public boolean isSelected(){
    return selected;
  }

  public void setSelected(boolean selected){
    this.selected=selected;
  }

  public TreeSet<Category> getSubCategories(){
    return subCategories;
  }

  public Vector<Question> getQuestions(){
    return questions;
  }

  public Category createSubCategory(String name){
    Category c=new Category(name);
    addSubCategory(c);
    return c;
  }

  public void addSubCategory(Category c){
    subCategories.add(c);
  }

  public void removeSubCategory(Category c){
    subCategories.remove(c);
  }

  public void removeQuestion(Question q){
    questions.remove(q);
  }

  public void addQuestion(Question q){
    questions.add(q);
  }

  public Question addQuestion(String text,int difficulty){
    Question q=new Question(text,difficulty);
    addQuestion(q);
    return q;
  }

  /**
   * @return pocet podkategorii a otazok
   */
  public int getItemsCount(){
    return subCategories.size()+questions.size();
  }

  /**
   * @param index poradie polozky, najprv podkategorie, potom otazky
   */
  public TableItem getItem(int index){
    // Subcategories come first in TreeSet order; with 2 subcategories, index 1 is the second one
    // and index 2 is question 0.
    if (index<subCategories.size()){
      for (Category c:subCategories){
        if (index--==0) return c;
      }
    }
    // An index outside 0..getItemsCount()-1 throws from Vector.get.
    return questions.get(index-subCategories.size());
  }
}
