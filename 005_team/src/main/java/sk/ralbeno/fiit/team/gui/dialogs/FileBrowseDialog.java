/*
 * A modal dialog for editing the presentation file list that FileManager holds. Each change (add
 * through a file chooser, remove the selected entry, or move it up or down) is made on FileManager
 * first. updateFileList then rebuilds the Swing list model from FileManager, so the list always
 * shows FileManager's current order. The OK button hides the dialog and tells the MainFrame that
 * it was closed.
 */
package sk.ralbeno.fiit.team.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import sk.ralbeno.fiit.team.files.FileManager;
import sk.ralbeno.fiit.team.gui.MainFrame;
import sk.ralbeno.fiit.team.helpers.FileUtil;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

public class FileBrowseDialog extends JDialog {

    /**
     * Mirrors FileManager's file list and is refilled in full after every change, so list row i
     * always refers to FileManager position i, which the remove and move handlers rely on.
     */
    private DefaultListModel listModel;
    private JList fileList;
    /**
     * Kept as a field because both the selection listener and updateFileList switch it on and off.
     */
    private JButton btnRemoveFile;

    public FileBrowseDialog(final MainFrame mainFrame) {
        super(mainFrame, ResourceBundlerHelper.getGuiMessage("presentation.files"), true);
        setLayout(new BorderLayout());
        add(initPanel(), BorderLayout.CENTER);
        JButton btnOk = new JButton(ResourceBundlerHelper.getGuiMessage("ok"));
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog is hidden rather than disposed, and MainFrame is told only after it
                // is no longer visible.
                setVisible(false);
                mainFrame.closedFileBrowserDialog();
            }
        });
        add(btnOk, BorderLayout.SOUTH);

        // Must come after initPanel, because initPanel creates listModel and btnRemoveFile and
        // updateFileList uses both; calling it first would throw a NullPointerException.
        updateFileList();
        setSize(350, 300);
        setLocationRelativeTo(mainFrame);
    }

    private JPanel initPanel() {
        JPanel panel = new JPanel();

        JScrollPane jScrollPane1 = new JScrollPane();
        fileList = new JList();
        listModel = new DefaultListModel();
        fileList.setModel(listModel);

        JButton btnAddFile = new JButton();
        btnRemoveFile = new JButton();
        JButton btnFileUp = new JButton();
        JButton btnFileDown = new JButton();
        JPanel controlPanel = new JPanel();

        panel.setLayout(new BorderLayout());

        jScrollPane1.setViewportView(fileList);

        panel.add(jScrollPane1, BorderLayout.CENTER);

        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.PAGE_AXIS));

        btnAddFile.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/add.png"));
        btnAddFile.addActionListener(new AddButtonActionListener());
        btnAddFile.setFocusPainted(false);
        controlPanel.add(btnAddFile);

        btnRemoveFile.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/remove.png"));
        btnRemoveFile.addActionListener(new RemoveButtonActionListener());
        btnRemoveFile.setFocusPainted(false);
        // Starts disabled; only the selection listener below enables it, once a row is selected.
        btnRemoveFile.setEnabled(false);
        controlPanel.add(btnRemoveFile);

        btnFileUp.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/up.png"));
        btnFileUp.addActionListener(new MoveUpButtonActionListener());
        btnFileUp.setFocusPainted(false);
        controlPanel.add(btnFileUp);

        btnFileDown.setIcon(ImageHelper.loadImageFromJar("/sk/ralbeno/fiit/team/resources/down.png"));
        btnFileDown.addActionListener(new MoveDownButtonActionListener());
        btnFileDown.setFocusPainted(false);
        controlPanel.add(btnFileDown);

        panel.add(controlPanel, BorderLayout.LINE_END);

        // Keeps the remove button enabled exactly while a row is selected. When updateFileList
        // clears the model the selection becomes empty, so the button is disabled again after each
        // rebuild.
        fileList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (fileList.isSelectionEmpty()) {
                    btnRemoveFile.setEnabled(false);
                }
                else {
                    btnRemoveFile.setEnabled(true);
                } 
            }
        });
        panel.setSize(350, 200);
        panel.setPreferredSize(new Dimension(350, 200));
        panel.setMinimumSize(new Dimension(350, 200));
        return panel;
    }

    private void updateFileList() {
        // Rebuilds from scratch instead of patching single rows, so the model cannot drift from
        // FileManager's order.
        listModel.clear();
        for (FileManager.PrezentaciaSubor subor : FileManager.getInstance().getFiles()) {
            listModel.addElement(subor);
        }
        // Explicitly disables removing when there is nothing left to remove, whatever the
        // selection listener last did.
        if (listModel.size() == 0) {
            btnRemoveFile.setEnabled(false);
        }
    }

    private class AddButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Starts in the process working directory, offers four filters and allows several
            // files to be picked at once.
            JFileChooser fileChooser = new JFileChooser(".");
            fileChooser.addChoosableFileFilter(new ImageFilesFormat());
            fileChooser.addChoosableFileFilter(new PresentationFilesFormat());
            fileChooser.addChoosableFileFilter(new PDFFilesFormat());
            fileChooser.addChoosableFileFilter(new AllSupportedFilesFormat());
            fileChooser.setMultiSelectionEnabled(true);
            // Cancel or a chooser error ends the action with nothing added.
            if (fileChooser.showOpenDialog(FileBrowseDialog.this) != JFileChooser.APPROVE_OPTION) {
                return;
            }

            File[] vybrany = fileChooser.getSelectedFiles();
            if (vybrany == null || vybrany.length == 0) {
                return;
            }
            // Every chosen file is handed to FileManager one at a time, and the list is refreshed
            // once at the end rather than per file.
            for (File f : vybrany) {
                FileManager.getInstance().addFile(f);
            }
            updateFileList();
        }
    }

    private class RemoveButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // The button is disabled without a selection, but this check still stops removefile
            // from being called with index -1.
            if (fileList.isSelectionEmpty()) {
                JOptionPane.showMessageDialog(FileBrowseDialog.this, ResourceBundlerHelper.getErrorMessage("choose.file.to.remove.from.list"),
                        ResourceBundlerHelper.getErrorMessage("error"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The list index can be passed straight to FileManager because the list mirrors its
            // order; the refresh afterwards leaves no selection, so removing is disabled again.
            FileManager.getInstance().removefile(fileList.getSelectedIndex());
            updateFileList();
        }
    }

    private class MoveUpButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (fileList.isSelectionEmpty()) {
                return;
            }
            try {
                // The index is saved first because updateFileList clears the selection. Example:
                // the file at row 3 moves to position 2, the list is rebuilt, and row 2 is
                // selected, so repeated clicks keep moving the same file.
                int selected = fileList.getSelectedIndex();
                FileManager.getInstance().moveFileUp(fileList.getSelectedIndex());
                updateFileList();
                fileList.setSelectedIndex(selected - 1);
            }
            catch (IndexOutOfBoundsException ex) {
                return;
            }
        }
    }

    private class MoveDownButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (fileList.isSelectionEmpty()) {
                return;
            }
            try {
                // Same as moving up, in the other direction: a file at row 3 goes to position 4
                // and row 4 is then reselected.
                int selected = fileList.getSelectedIndex();
                FileManager.getInstance().moveFileDown(fileList.getSelectedIndex());
                updateFileList();
                fileList.setSelectedIndex(selected + 1);
            }
            catch (IndexOutOfBoundsException ex) {
                return;
            }
        }
    }

    private static class ImageFilesFormat extends FileFilter {

        @Override
        public boolean accept(File file) {
            String filename = file.getName();
            // FileUtil alone decides what is accepted; the extensions in getDescription are
            // display text only.
            return FileUtil.isImageFile(filename);
        }

        @Override
        public String getDescription() {
            return ResourceBundlerHelper.getGuiMessage("images") + " (*.gif, *.png, *.jpeg)";
        }
    }

    private static class PresentationFilesFormat extends FileFilter {

        @Override
        public boolean accept(File file) {
            String filename = file.getName();
            return FileUtil.isPresentationFile(filename);
        }

        @Override
        public String getDescription() {
            return ResourceBundlerHelper.getGuiMessage("presentations") + " (*.ppt, *.pptx, *.pps, *.sda,...)";
        }
    }

    private static class PDFFilesFormat extends FileFilter {

        @Override
        public boolean accept(File file) {
            String filename = file.getName();
            return FileUtil.isPDFFile(filename);
        }

        @Override
        public String getDescription() {
            return ResourceBundlerHelper.getGuiMessage("pdf.documents") + " (*.pdf)";
        }
    }

    private static class AllSupportedFilesFormat extends FileFilter {

        @Override
        public boolean accept(File f) {
            String filename = f.getName();
            // Accepts a name if any one of the three single-category checks accepts it.
            return FileUtil.isPresentationFile(filename) ||
                    FileUtil.isPDFFile(filename) ||
                    FileUtil.isImageFile(filename);
        }

        @Override
        public String getDescription() {
            return ResourceBundlerHelper.getGuiMessage("all.supported.formats");
        }
    }
}
