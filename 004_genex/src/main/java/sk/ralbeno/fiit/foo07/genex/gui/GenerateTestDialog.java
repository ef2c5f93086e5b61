/*
 * Shows a modal dialog for building a test: the user ticks categories in a checkbox tree, enters a
 * question count and a point budget, picks question types and types keywords. The OK handler
 * checks the numbers and that some question matches, then stores questionCount and points and
 * hides the dialog; showDialog then returns retVal. getTest is meant to be called after an OK
 * result, because questionCount and points keep their default of 0 until OK parses them, and with
 * a count of 0 it returns an empty test. Both getTest and the OK check use getQuestions, which
 * walks the category tree held in treeData.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import sk.ralbeno.fiit.foo07.genex.common.Category;
import sk.ralbeno.fiit.foo07.genex.common.Question;

public class GenerateTestDialog extends javax.swing.JDialog {
	private static final long serialVersionUID = 92194243772639229L;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JTextArea jTxtKeywords;
	private JScrollPane jScrollPane3;
	private JLabel jLabel6;
	private JLabel jLabel5;
	private JCheckBox jChbEssay;
	private JCheckBox jChbFillIn;
	private JCheckBox jChbTrueFalse;
	private JCheckBox jChbMulti;
	private JCheckBox jChbSingle;
	private JTextField jTfdPoints;
	private JLabel jLabel4;
	private JTextField jTfdQuestionCount;
	private JLabel jLabel3;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JButton jBtnOK;
	private JButton jBtnCancel;
	private JTree jTreeCategories;
	private JSeparator jSeparator2;
	private JSeparator jSeparator1;
	private JTextArea jTxtHint;
	/**
	 * Holds the category tree that the JTree displays and that getQuestions walks; callers read it
	 * back through getTreeData.
	 */
	private TreeData treeData;
	/**
	 * Starts as CANCEL_OPTION and is changed only by the OK and Cancel handlers, so closing the
	 * window any other way returns the value it last had.
	 */
	private int retVal=JOptionPane.CANCEL_OPTION;
	private int questionCount;
	private int points;
	
	
	/**
	* Main method to display this JDialog
	*/
	public static void main(String[] args) {
		// Standalone launcher that builds the dialog on the Swing event thread with a null
		// TreeData, so the constructor creates an empty one.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				GenerateTestDialog inst = new GenerateTestDialog(frame, null);
				inst.setVisible(true);
			}
		});
	}
	
	public GenerateTestDialog(JFrame frame, TreeData treData) {
		super(frame);
		treeData=treData;
		// A null tree is replaced by a fresh TreeData, so later code can call
		// treeData.getRootCategory() without a null check.
		if ( treeData==null){
			treeData=new TreeData();
		}
		initGUI();
		// Runs after initGUI because setQuestionCount writes into jLabel2, which initGUI creates.
		setQuestionCount(new CheckBoxTreeListener(this).getQuestionCount(treeData.getRootCategory()));
	}
	
	private void initGUI() {
		try {
			this.setTitle("Generova\u0165 test");
			// The null layout means every component is placed by its setBounds call, and the
			// dialog is not resizable so those fixed positions stay valid.
			getContentPane().setLayout(null);
			this.setResizable(false);
			{
				jScrollPane1 = new JScrollPane();
				getContentPane().add(jScrollPane1);
				jScrollPane1.setBounds(10, 11, 441, 56);
				{
					jTxtHint = new JTextArea();
					jScrollPane1.setViewportView(jTxtHint);
					jTxtHint.setText("Hints");
					jTxtHint.setEditable(false);
					jTxtHint.setBackground(new java.awt.Color(255,255,190));
					jTxtHint.setForeground(new java.awt.Color(0,0,190));
				}
			}
			{
				jSeparator1 = new JSeparator();
				getContentPane().add(jSeparator1);
				jSeparator1.setBounds(10, 73, 441, 12);
			}
			{
				jSeparator2 = new JSeparator();
				getContentPane().add(jSeparator2);
				jSeparator2.setBounds(10, 333, 441, 11);
			}
			{
				jScrollPane2 = new JScrollPane();
				getContentPane().add(jScrollPane2);
				jScrollPane2.setBounds(10, 85, 162, 218);
				{
					jTreeCategories = new JTree(treeData.getRootNode());
					jScrollPane2.setViewportView(jTreeCategories);
					// The cell renderer draws the tree nodes, and the CheckBoxTreeListener added
					// below as a mouse listener receives the clicks on them.
					jTreeCategories.setCellRenderer(new CheckBoxTreeCellRenderer());
					CheckBoxTreeListener treeListener=new CheckBoxTreeListener(this);
					jTreeCategories.setEditable(false);
					jTreeCategories.setCellEditor(new CheckBoxNodeEditor());
					jTreeCategories.setBorder(new TitledBorder(null, "Kateg\u00f3rie", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
					jTreeCategories.setBackground(new java.awt.Color(255,255,240));
					jTreeCategories.addMouseListener(treeListener);
				}
			}
			{
				jBtnCancel = new JButton();
				getContentPane().add(jBtnCancel);
				jBtnCancel.setText("Cancel");
				jBtnCancel.setBounds(366, 351, 84, 23);
				jBtnCancel.setMnemonic(KeyEvent.VK_C);
				jBtnCancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						jBtnCancelActionPerformed(evt);
					}
				});
			}
			{
				jBtnOK = new JButton();
				getContentPane().add(jBtnOK);
				jBtnOK.setText("OK");
				jBtnOK.setBounds(276, 351, 84, 23);
				jBtnOK.setMnemonic(KeyEvent.VK_O);
				jBtnOK.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						jBtnOKActionPerformed(evt);
					}
				});
			}
			{
				jLabel1 = new JLabel();
				getContentPane().add(jLabel1);
				jLabel1.setText("Po\u010det ot\u00e1zok: ");
				jLabel1.setBounds(10, 309, 104, 14);
				jLabel1.setForeground(new java.awt.Color(100,0,0));
			}
			{
				jLabel2 = new JLabel();
				getContentPane().add(jLabel2);
				// Shows the number of questions, refreshed through setQuestionCount.
				jLabel2.setText("0");
				jLabel2.setBounds(124, 309, 48, 14);
				jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
				jLabel2.setForeground(new java.awt.Color(100,0,0));
			}
			{
				jLabel3 = new JLabel();
				getContentPane().add(jLabel3);
				jLabel3.setText("Po\u010det ot\u00e1zok:");
				jLabel3.setBounds(182, 85, 84, 14);
				jLabel3.setForeground(new java.awt.Color(100,0,0));
			}
			{
				jTfdQuestionCount = new JTextField();
				getContentPane().add(jTfdQuestionCount);
				jTfdQuestionCount.setText("0");
				jTfdQuestionCount.setBounds(276, 80, 35, 20);
				jTfdQuestionCount.setHorizontalAlignment(SwingConstants.RIGHT);
				jTfdQuestionCount.setBackground(new java.awt.Color(255,255,240));
			}
			{
				jLabel4 = new JLabel();
				getContentPane().add(jLabel4);
				jLabel4.setText("Po\u010det bodov:");
				jLabel4.setBounds(182, 110, 84, 14);
				jLabel4.setForeground(new java.awt.Color(100,0,0));
			}
			{
				jTfdPoints = new JTextField();
				getContentPane().add(jTfdPoints);
				jTfdPoints.setText("0");
				jTfdPoints.setBounds(276, 107, 35, 20);
				jTfdPoints.setHorizontalAlignment(SwingConstants.RIGHT);
				jTfdPoints.setBackground(new java.awt.Color(255,255,240));
			}
			{
				jChbSingle = new JCheckBox();
				getContentPane().add(jChbSingle);
				jChbSingle.setText("Single choice");
				jChbSingle.setBounds(192, 160, 141, 23);
				// All five type boxes start ticked. Their order in getQuestions (single, multi,
				// true/false, fill in, essay) maps question type codes 0 to 4 to boxes.
				jChbSingle.setSelected(true);
			}
			{
				jChbMulti = new JCheckBox();
				getContentPane().add(jChbMulti);
				jChbMulti.setText("Multi choice");
				jChbMulti.setBounds(192, 182, 141, 23);
				jChbMulti.setSelected(true);
			}
			{
				jChbTrueFalse = new JCheckBox();
				getContentPane().add(jChbTrueFalse);
				jChbTrueFalse.setText("True/False");
				jChbTrueFalse.setBounds(192, 205, 141, 23);
				jChbTrueFalse.setSelected(true);
			}
			{
				jChbFillIn = new JCheckBox();
				getContentPane().add(jChbFillIn);
				jChbFillIn.setText("Fill in");
				jChbFillIn.setBounds(340, 160, 98, 23);
				jChbFillIn.setSelected(true);
			}
			{
				jChbEssay = new JCheckBox();
				getContentPane().add(jChbEssay);
				jChbEssay.setText("Essay");
				jChbEssay.setBounds(340, 182, 98, 23);
				jChbEssay.setSelected(true);
			}
			{
				jLabel5 = new JLabel();
				getContentPane().add(jLabel5);
				// Has no text; it only draws a titled border whose bounds enclose the five type
				// check boxes.
				jLabel5.setBounds(182, 139, 269, 96);
				jLabel5.setBorder(BorderFactory.createTitledBorder("Typy ot\u00e1zok"));
				jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
				jLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
				jLabel5.setVerticalAlignment(SwingConstants.TOP);
				jLabel5.setVerticalTextPosition(SwingConstants.TOP);
			}
			{
				jLabel6 = new JLabel();
				getContentPane().add(jLabel6);
				jLabel6.setText("K\u013e\u00fa\u010dov\u00e9 slov\u00e1:");
				jLabel6.setBounds(187, 241, 266, 14);
				jLabel6.setForeground(new java.awt.Color(100,0,0));
			}
			{
				jScrollPane3 = new JScrollPane();
				getContentPane().add(jScrollPane3);
				jScrollPane3.setBounds(187, 261, 266, 61);
				{
					jTxtKeywords = new JTextArea();
					jScrollPane3.setViewportView(jTxtKeywords);
					// With "Java" as the default keyword, only questions tagged java match until
					// the user changes or clears this field.
					jTxtKeywords.setText("Java");
					jTxtKeywords.setForeground(new java.awt.Color(0,0,0));
					jTxtKeywords.setBackground(new java.awt.Color(255,255,240));
				}
			}
			this.setSize(469, 419);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void hint(String s){
		jTxtHint.setText(s);
	}

	private void jBtnOKActionPerformed(ActionEvent evt) {
		try {
			// questionCount is stored before points is parsed, so a bad points value leaves the
			// new count in place while the dialog stays open. Negative numbers pass this check.
			questionCount=Integer.parseInt(jTfdQuestionCount.getText().trim());
			points=Integer.parseInt(jTfdPoints.getText().trim());
		} catch (NumberFormatException e) {
			hint("Po\u010det ot\u00e1zok a po\u010det bodov musia by\u0165 \u010d\u00edsla.");
			return;
		}
		// A throwaway vector is filled only to check that at least one question matches the
		// current ticks, types and keywords; if none match, the dialog stays open with a hint.
		if (getQuestions(treeData.getRootCategory(), new Vector<Question>()).isEmpty()) {
			hint("Ozna\u010dte kateg\u00f3rie s ot\u00e1zkami vybran\u00fdch typov a k\u013e\u00fa\u010dov\u00fdch slov.");
			return;
		}
		retVal=JOptionPane.OK_OPTION;
		this.setVisible(false);
	}

	/**
	 * Vyberie nahodne otazky z oznacenych kategorii podla kriterii dialogu.
	 * @return otazky testu, najviac zadany pocet a sucet bodov (narocnosti)
	 */
	public Vector<Question> getTest() {
		// Shuffles before a greedy pass, so each call can give a different test. Example: count 2,
		// points 5, shuffled difficulties 3, 4, 2: take 3 (sum 3), skip 4 because 7 > 5, take 2
		// (sum 5, size 2). Later questions are still checked after one is skipped.
		Vector<Question> all=getQuestions(treeData.getRootCategory(), new Vector<Question>());
		Collections.shuffle(all);
		Vector<Question> test=new Vector<Question>();
		int sum=0;
		for (Question q:all) {
			if (test.size()<questionCount && sum+q.getDifficulty()<=points) {
				test.add(q);
				sum+=q.getDifficulty();
			}
		}
		return test;
	}

	/**
	 * Recursively adds to found, and then returns it, the questions of every selected category in
	 * the subtree whose type box is ticked and which share a keyword with the field. Subcategories
	 * are visited even when their parent is not selected. A question listed in two selected
	 * categories is added twice.
	 */
	private Vector<Question> getQuestions(Category cat, Vector<Question> found) {
		JCheckBox[] types={jChbSingle, jChbMulti, jChbTrueFalse, jChbFillIn, jChbEssay};
		String keywords=jTxtKeywords.getText().trim().toLowerCase();
		// Keywords are split on runs of whitespace, commas and semicolons. Example: "Java, Swing"
		// becomes "java, swing" and then [java, swing]. A question keyword "SWING" matches after
		// lowercasing.
		List<String> words=Arrays.asList(keywords.split("[\\s,;]+"));
		if (cat.isSelected()) {
			for (Question q:cat.getQuestions()) {
				// An empty keyword field lets every question through, whatever its own keywords.
				boolean match=keywords.isEmpty();
				for (String k:q.getKeywords())
					match|=words.contains(k.toLowerCase());
				// getQType() indexes the five-element types array, so a type code outside 0 to 4
				// throws ArrayIndexOutOfBoundsException.
				if (types[q.getQType()].isSelected() && match) found.add(q);
			}
		}
		for (Category c:cat.getSubCategories())
			getQuestions(c, found);
		return found;
	}
	
	private void jBtnCancelActionPerformed(ActionEvent evt) {
		retVal = JOptionPane.CANCEL_OPTION;
		this.setVisible(false);
	}
	
	public int showDialog(){
		// Application modality makes setVisible block until an OK or Cancel handler hides the
		// dialog, so the following return reads the final retVal.
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		this.setVisible(true);
		return retVal;
	}
	
	public void setQuestionCount(int count){
		jLabel2.setText(new Integer(count).toString());
	}
	
	public TreeData getTreeData(){
		return treeData;
	}

}
