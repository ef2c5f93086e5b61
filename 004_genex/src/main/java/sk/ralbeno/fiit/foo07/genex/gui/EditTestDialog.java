/*
 * Modeless dialog for reviewing a test: name, subject and date fields above a two-column table of
 * points and questions. setQuestions fills the table, with each question's difficulty as its
 * points. The point total in jLabel5 is recomputed after setQuestions, after a delete and whenever
 * the JTable fires a property change, such as a model swap in clearDialog. Rows can be deleted,
 * shuffled into random order or edited through NewQuestionDialog. OK and Cancel only hide the
 * dialog.
 */
package sk.ralbeno.fiit.foo07.genex.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import sk.ralbeno.fiit.foo07.genex.common.Question;
import sk.ralbeno.fiit.foo07.genex.common.ResourceHelper;

public class EditTestDialog extends javax.swing.JDialog{

  private static final long serialVersionUID = -1617326753911075697L;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JButton jBtnReorder;
  private JButton jBtnEditQuestion;
  private JTextField jTxtDate;
  private JLabel jLabel6;
  private JLabel jLabel5;
  private JLabel jLabel4;
  private JButton jBtnDeleteQuestion;
  private JTable jTblQuestions;
  private JLabel jLabel3;
  private JTextField jTfdSubject;
  private JLabel jLabel2;
  private JTextField jTfdTestName;
  private JLabel jLabel1;
  private JButton jBtnOK;
  private JButton jBtnCancel;
  private JSeparator jSeparator2;
  private JSeparator jSeparator1;
  private JTextArea jTxtHint;
  
  /**
   * Supplies the raw bytes for the button icons below.
   */
  private ResourceHelper resHelp=new ResourceHelper();

  /**
	* Auto-generated main method to display this JDialog
	*/
  public static void main(String[] args){
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
	JFrame frame = new JFrame();
	EditTestDialog inst = new EditTestDialog(frame);
	inst.setVisible(true);
      }
    });
  }

  public EditTestDialog(JFrame frame){
    super(frame);
    initGUI();
  }

  /**
   * With the null layout every component is placed by absolute setBounds, and the fixed,
   * non-resizable size keeps those bounds valid. Any exception is printed and swallowed, which can
   * leave the dialog partly built.
   */
  private void initGUI(){
    try{
      setTitle("Upraviť test");
      setResizable(false);
      // Modeless, so the owner window stays usable while this dialog is open.
      setModalityType(ModalityType.MODELESS);
      getContentPane().setLayout(null);
      {
	jScrollPane1 = new JScrollPane();
	getContentPane().add(jScrollPane1);
	jScrollPane1.setBounds(10, 11, 451, 59);
	{
	  // Read-only message area; hint() writes its messages here.
	  jTxtHint = new JTextArea();
	  jScrollPane1.setViewportView(jTxtHint);
	  jTxtHint.setText("Upravte otázky, ktoré budú v teste.");
	  jTxtHint.setBackground(new java.awt.Color(255, 255, 190));
	  jTxtHint.setForeground(new java.awt.Color(0, 0, 255));
	  jTxtHint.setEditable(false);
	}
      }
      {
	jSeparator1 = new JSeparator();
	getContentPane().add(jSeparator1);
	jSeparator1.setBounds(10, 76, 451, 7);
      }
      {
	jSeparator2 = new JSeparator();
	getContentPane().add(jSeparator2);
	jSeparator2.setBounds(10, 441, 451, 8);
      }
      {
	jBtnCancel = new JButton();
	getContentPane().add(jBtnCancel);
	jBtnCancel.setText("Cancel");
	jBtnCancel.setBounds(386, 455, 77, 23);
	jBtnCancel.setMnemonic(KeyEvent.VK_C);
	jBtnCancel.addActionListener(new ActionListener(){
	  public void actionPerformed(ActionEvent evt){
	    jBtnCancelActionPerformed(evt);
	  }
	});
      }
      {
	jBtnOK = new JButton();
	getContentPane().add(jBtnOK);
	jBtnOK.setText("OK");
	jBtnOK.setBounds(303, 455, 77, 23);
	jBtnOK.setMnemonic(KeyEvent.VK_O);
	jBtnOK.addActionListener(new ActionListener(){
	  public void actionPerformed(ActionEvent evt){
	    jBtnOKActionPerformed(evt);
	  }
	});
      }
      {
	jLabel1 = new JLabel();
	getContentPane().add(jLabel1);
	jLabel1.setText("Názov testu:");
	jLabel1.setBounds(10, 89, 109, 14);
	jLabel1.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	jTfdTestName = new JTextField();
	getContentPane().add(jTfdTestName);
	jTfdTestName.setText("Semestrálny test č.1");
	jTfdTestName.setBounds(129, 86, 332, 20);
	jTfdTestName.setBackground(new java.awt.Color(255, 255, 240));
      }
      {
	jLabel2 = new JLabel();
	getContentPane().add(jLabel2);
	jLabel2.setText("Predmet:");
	jLabel2.setBounds(10, 114, 109, 14);
	jLabel2.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	jTfdSubject = new JTextField();
	getContentPane().add(jTfdSubject);
	jTfdSubject.setText("Matematická analýza");
	jTfdSubject.setBounds(129, 111, 332, 20);
	jTfdSubject.setBackground(new java.awt.Color(255, 255, 240));
      }
      {
	jLabel3 = new JLabel();
	getContentPane().add(jLabel3);
	jLabel3.setText("Otázky:");
	jLabel3.setBounds(10, 164, 109, 14);
	jLabel3.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	jScrollPane2 = new JScrollPane();
	getContentPane().add(jScrollPane2);
	jScrollPane2.setBounds(10, 184, 451, 226);
	jScrollPane2.getViewport().setBackground(new java.awt.Color(255, 255, 240));
      }
      {
	jBtnDeleteQuestion = new JButton();
	getContentPane().add(jBtnDeleteQuestion);
	jBtnDeleteQuestion.setBounds(441, 415, 20, 20);
	// Delete, edit and reorder buttons show only an icon; their tooltips name the action.
	jBtnDeleteQuestion.setIcon(new javax.swing.ImageIcon(resHelp.getResourceBytes("/icons/menudelete.gif")));
	jBtnDeleteQuestion.setVerticalTextPosition(SwingConstants.BOTTOM);
	jBtnDeleteQuestion.setHorizontalTextPosition(SwingConstants.CENTER);
	jBtnDeleteQuestion.setToolTipText("Odstrániť");
	jBtnDeleteQuestion.setActionCommand("Odstrániť");
	jBtnDeleteQuestion.addActionListener(new ActionListener(){
	  public void actionPerformed(ActionEvent evt){
	    jBtnDeleteQuestionActionPerformed(evt);
	  }
	});
      }
      {
	jLabel4 = new JLabel();
	getContentPane().add(jLabel4);
	jLabel4.setText("Počet bodov testu:");
	jLabel4.setBounds(10, 414, 129, 14);
	jLabel4.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	// Holds the point total; it starts at "0" and is overwritten by jTblQuestionsPropertyChange.
	jLabel5 = new JLabel();
	getContentPane().add(jLabel5);
	jLabel5.setText("0");
	jLabel5.setBounds(145, 414, 47, 14);
	jLabel5.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	jLabel6 = new JLabel();
	getContentPane().add(jLabel6);
	jLabel6.setText("Dátum:");
	jLabel6.setBounds(10, 139, 109, 14);
	jLabel6.setForeground(new java.awt.Color(100, 0, 0));
      }
      {
	jTxtDate = new JTextField();
	getContentPane().add(jTxtDate);
	jTxtDate.setText("17.12.2007");
	jTxtDate.setBounds(129, 139, 77, 20);
	jTxtDate.setBackground(new java.awt.Color(255, 255, 240));
      }
      {
	jBtnEditQuestion = new JButton();
	getContentPane().add(jBtnEditQuestion);
	jBtnEditQuestion.setBounds(417, 415, 20, 20);
	jBtnEditQuestion.setToolTipText("Upraviť");
	jBtnEditQuestion.setActionCommand("Upraviť");
	jBtnEditQuestion.setIcon(new javax.swing.ImageIcon(resHelp.getResourceBytes("/icons/menunewquestion.gif")));
	jBtnEditQuestion.setVerticalTextPosition(SwingConstants.BOTTOM);
	jBtnEditQuestion.setHorizontalTextPosition(SwingConstants.CENTER);
      }
      {
	jBtnReorder = new JButton();
	getContentPane().add(jBtnReorder);
	jBtnReorder.setBounds(380, 415, 20, 20);
	jBtnReorder.setToolTipText("Preusporiadať");
	jBtnReorder.setActionCommand("Preusporiadať");
	jBtnReorder.setIcon(new javax.swing.ImageIcon(resHelp.getResourceBytes("/icons/menucopy.gif")));
	jBtnReorder.setVerticalTextPosition(SwingConstants.BOTTOM);
	jBtnReorder.setHorizontalTextPosition(SwingConstants.CENTER);
      }
      // The reorder and edit listeners are attached after both buttons exist.
      jBtnReorder.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent evt){
	  jBtnReorderActionPerformed(evt);
	}
      });
      jBtnEditQuestion.addActionListener(new ActionListener(){
	public void actionPerformed(ActionEvent evt){
	  jBtnEditQuestionActionPerformed(evt);
	}
      });
 
      // Column 0 holds points as Strings and column 1 holds the Question objects. setQuestions,
      // delete and reorder cast the model to DefaultTableModel, so it must stay one.
      TableModel jTblQuestionsModel = new DefaultTableModel(
		      (Object[][])null,
		      new String[]{"Počet bodov", "Otázka"});
      {
	jTblQuestions = new JTable();
	jScrollPane2.setViewportView(jTblQuestions);
	jTblQuestions.setModel(jTblQuestionsModel);
	jTblQuestions.setBackground(new java.awt.Color(255, 255, 240));
	jTblQuestions.setShowHorizontalLines(false);
	jTblQuestions.setShowVerticalLines(false);
	// Looks the column up by its header text, so a renamed header must be changed here too.
	jTblQuestions.getColumn("Počet bodov").setMaxWidth(80);
	jTblQuestions.addPropertyChangeListener(new PropertyChangeListener(){
		public void propertyChange(PropertyChangeEvent evt){
			jTblQuestionsPropertyChange(evt);
		}
	});
      }
      
      

      setSize(479, 519);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
    
  /**
   * Ignores the event and sums column 0 as integers. A non-numeric cell shows a hint, is reset to
   * "0" and adds nothing. For example "2", "x", "3" gives 5, and the middle cell becomes "0". The
   * cast expects Strings in column 0, as setQuestions stores them.
   */
  private void jTblQuestionsPropertyChange(PropertyChangeEvent evt){
      TableModel model=jTblQuestions.getModel();
      int rc=model.getRowCount();
      int sum=0;
      for(int i=0;i<rc;i++){
          try{
              sum+=Integer.parseInt((String)model.getValueAt(i,0));
          }catch(NumberFormatException e){
              hint("Počet bodov musí byť číslo.");
              model.setValueAt("0", i, 0);
          }
      }
      jLabel5.setText(new Integer(sum).toString());
  }
 
  /**
   * Hintuje nieco v tomto dialogu
   * @param hint Retazec, ktory sa napise.
   */
  public void hint(String hint){
	jTxtHint.setText(hint);
  }
  /**
   * Vycisti polia dialogu a tabulku otazok.
   */
  public void clearDialog(){
      jTxtDate.setText("");
      jTxtHint.setText("Novy test");
      jTfdSubject.setText("");
      jTfdTestName.setText("");
      jTblQuestions.setModel(new DefaultTableModel((Object[][])null, new String[]{"Počet bodov", "Otázka"}));
  }
  /**
   * Vlozi do testu otazky, pocet bodov otazky je jej narocnost.
   * @param questions Otazky testu.
   */
  public void setQuestions(List<Question> questions){
      DefaultTableModel model=(DefaultTableModel)jTblQuestions.getModel();
      // Clears earlier rows first, so repeated calls do not pile up questions.
      model.setRowCount(0);
      for (Question q:questions){
          // Points are stored as text so the summing parse can read them. The Question itself sits
          // in column 1 and is displayed through toString, which returns its text.
          model.addRow(new Object[]{Integer.toString(q.getDifficulty()), q});
      }
      // Passing null is fine because the method never reads the event.
      jTblQuestionsPropertyChange(null);
  }
  private void jBtnDeleteQuestionActionPerformed(ActionEvent evt){
      // Returns -1 when nothing is selected. With no row sorter set on this table, the view index
      // equals the model index passed to removeRow.
      int index=jTblQuestions.getSelectedRow();
      if (index < 0){
          hint("Musíte vybrať otázku, ktorú chcete odstrániť!");
          return;
      }
      ((DefaultTableModel)jTblQuestions.getModel()).removeRow(index);
      jTblQuestionsPropertyChange(null);
  }
  
  private void jBtnReorderActionPerformed(ActionEvent evt){
      // Shuffles the model's own row vector in place, then fires a data change so the table
      // repaints. The total stays the same because the rows are only reordered.
      Collections.shuffle(((DefaultTableModel)jTblQuestions.getModel()).getDataVector());
      ((DefaultTableModel)jTblQuestions.getModel()).fireTableDataChanged();
  }
  
  private void jBtnEditQuestionActionPerformed(ActionEvent evt){
      int index=jTblQuestions.getSelectedRow();
      if (index < 0) return;
      Object value=jTblQuestions.getValueAt(index, 1);
      // A cell holding plain text is wrapped in a new Question with that text so the editor still
      // gets a Question.
      Question q=(value instanceof Question) ? (Question)value : new Question(value.toString());
      q=(new NewQuestionDialog(null, q, "Upraviť otázku")).showDialog();
      // A null result leaves the row as it was. Only column 1 is replaced, and the points cell
      // keeps its old value even if the difficulty was edited.
      if (q != null) jTblQuestions.setValueAt(q, index, 1);
  }
  
  /**
   * Only hides the dialog; the fields and table keep their contents for the next time it is shown.
   */
  private void jBtnCancelActionPerformed(ActionEvent evt){
    setVisible(false);
  }
  
  /**
   * Hides the dialog the same way as Cancel, without reading any field.
   */
  private void jBtnOKActionPerformed(ActionEvent evt){
    setVisible(false);
  }
}
