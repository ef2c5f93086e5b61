package sk.ralbeno.fiit.foo07.genex.gui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Listener pre JPanel na vybratie kategorie.
 */
public class CategoryListener implements TreeSelectionListener {
    private GenexGUI genex;
    public CategoryListener(GenexGUI genex){
        this.genex=genex;
    }
    public void valueChanged(TreeSelectionEvent evt) {
        TreePath treePath = evt.getPath();
        // TreePath prints as "[Alpha, A, A.1]". After the replace and dropping the first and last
        // bracket this becomes "Alpha->A->A.1".
        String path = treePath.toString().replaceAll(", ", "->");
        //po sploste vypise [Alpha, A, A.1, A.2,Beta.....]
        //treba sa zbavit zatvoriek a ciarok
        path=path.substring(1);
        path=path.substring(0,path.length()-1);
        genex.setPath(path);
        genex.update(genex.getGraphics());
    }

}
