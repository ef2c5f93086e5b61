package sk.ralbeno.fiit.foo07.genex.gui;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import sk.ralbeno.fiit.foo07.genex.common.BooleanString;
import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;

/**
 * Tato trieda sluzi na vlozenie nejakych udajov do stromu,
 * udaje su v kode.*/
public class TreeData {
	/** root adresar*/
	protected Category rootCat;
	/** root node*/
	protected DefaultMutableTreeNode rootNode;
	
	/** konstruktor*/
	public TreeData()
	{
		// The category tree must be built first, because the root node wraps rootCat and the child
		// nodes are read from it.
		buildDefaultTree();
		rootNode = new DefaultMutableTreeNode(rootCat);
		createNodesFromData(rootNode,rootCat);
	}
	
	/** vrati nahodne cislo od 1 do 5
	 * @return nahodna obtiznost*/
	private int getRandom()
	{
		// Math.random() is in [0, 1), so the result is always 1 to 5; for example, 0.99 * 5 =
		// 4.95, cast to 4, plus 1 gives 5.
		return 1+(int)(Math.random() * 5.0);
	}
	
	/** vytvori strom (vkladanie udajov)*/
	public void buildDefaultTree()
	{
		rootCat = new Category("Všetky");
		
		rootCat.createSubCategory("1. rocnik");
		rootCat.createSubCategory("2. rocnik");
		rootCat.createSubCategory("3. rocnik");
		rootCat.createSubCategory("4. rocnik");
		rootCat.createSubCategory("5. rocnik");
		
		Category kos = new Category("Kôš");
		kos.createSubCategory("Zmazať");
		
		Category c = new Category("Konflikt");
		c.createSubCategory("Test");
		c.addQuestion("Koľko je odmocnina z 25?", this.getRandom());
		c.addQuestion("Koľko je $5^2$?", this.getRandom());
		c.addQuestion("Kedy je číslo deliteľné dvomi?", this.getRandom());
		
		kos.addSubCategory(c);
		rootCat.addSubCategory(kos);
		
		Category cimport = new Category("Import");
		
		cimport.createSubCategory("6.12.2007");
		cimport.createSubCategory("12.1.2007");
		cimport.createSubCategory("24.12.2006");
		
		
		rootCat.addSubCategory(cimport);

		
		Vector<String> keywords = new Vector<String>();
		keywords.add("matematika");
		keywords.add("súčet");
		
		Vector<BooleanString> answers = new Vector<BooleanString>();
		answers.add(new BooleanString("1",false));
		answers.add(new BooleanString("2",false));
		answers.add(new BooleanString("3",false));
		answers.add(new BooleanString("4",true));
				
		rootCat.addQuestion(new Question(
				"Koľko je \\bf{2} + \\bf{2}?",
				1, 
				keywords,
				new Vector<String>(),
				answers,
				0));
		rootCat.addQuestion("Je cislo 13 prvocislo?",2);
	}
	
	/** z dat v strome vytvori node strom
	 * @param node node vo vytvarani
	 * @param cat korenovy adresar pre node*/
	public void createNodesFromData(DefaultMutableTreeNode node,Category cat)
	{
		DefaultMutableTreeNode child = null;
		// Only subcategories become nodes, so questions never appear in the Swing tree. Recursion
		// depth follows the category depth, and a category with no subcategories becomes a leaf.
		for(Category c : cat.getSubCategories())
		{
			child = new DefaultMutableTreeNode(c);
			createNodesFromData(child,c);
			node.add(child);
		}
	}
	
	/** vrati korenovy node we vyvtvorenom strome
	 * @return root node*/
	public DefaultMutableTreeNode getRootNode()
	{
		return rootNode;
	}
	
	/** vrati korenovy adresar we vyvtvorenom strome
	 * @return root cateogry*/
	public Category getRootCategory()
	{
		return rootCat;
	}
}
