package sk.ralbeno.fiit.foo07.genex.common;

import java.util.Vector;

/**
 * Ordering between questions comes only from creation order, never from text or difficulty.
 */
public class Question extends TableItem implements Comparable{
    private static long counter=0;//poradie vytvorenia, podla neho su otazky zoradene
    /**
     * Set during field initialisation, so every constructor takes the next number, including the
     * six-argument one that skips this(). Earlier questions sort first.
     */
    private final long order=counter++;
    private String text;//retazec otazky
    private int difficulty;//stupen narocnosti, pocet bodov
    private Vector <String> keywords;//klucove slova
    private Vector <String> pixs;//obrazky
    private Vector <BooleanString> answers;//mozne odpovede
    private int qType;//Typ otazky
    public Question(){
        //aby to aj bez parametrov vytvorilo zakladny objekt a netrebalo do newQeust dialogu
        //davat nullove vektory
        difficulty=1;
        // With this constructor toString returns null until setText is called.
        text=null;
        keywords=new Vector<String>();
        pixs=new Vector<String>();
        qType=0;
        answers=new Vector<BooleanString>();
    }
    /**
     * Vytvori otazku, ktora zatial nema hodnoty.
     * @param text Text (meno) otazky.
     */
    public Question(String text){
        // this() runs first so the vectors exist. The text is copied, so a null text throws.
        this();
        this.text=new String(text);
    }
    
    /**
     * Vytvori otazku, ktora zatial nie je pripojena k ziadnej kategorii.
     * @param text Text (meno) otazky.
     * @param diff Stupen narocnosti.
     */
    public Question(String text,int diff){
        this();
        this.text=new String(text);
        difficulty=diff;
    }
    /**
     * Vytvori otazku z naplnenymi hodnotami.
     * @param text Text otazky.
     * @param difficulty Stupen narocnosti otazky (pocet bodov)
     * @param keywords Pole klucovych slov.
     * @param pixs Cesty k suborom obrazkov.
     * @param answers Moznosti odpovede.
     * @param type Typ otazky.
     */
    public Question(String text,int difficulty,Vector <String> keywords,Vector <String> pixs, Vector <BooleanString> answers, int type){
        // The vectors are stored as given, not copied, so the caller and this question share them.
        this.text=text;
        this.difficulty=difficulty;
        this.keywords=keywords;
        this.pixs=pixs;
        this.answers=answers;
        this.qType=type;
    }
    @Override
    public String toString(){
        return text;
    }
    
    /**
     * Returns zero only for the same object, since every question gets its own order. A
     * non-Question argument throws ClassCastException.
     */
    public int compareTo(Object o){
        return Long.compare(order,((Question)o).order);
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the difficulty
     */
    public int getDifficulty() {
        return difficulty;
    }

    /**
     * @param difficulty the difficulty to set
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * @return the keywords
     */
    public Vector <String> getKeywords() {
        return keywords;
    }

    /**
     * @param keywords the keywords to set
     */
    public void setKeywords(Vector <String> keywords) {
        this.keywords = keywords;
    }

    /**
     * @return the pixs
     */
    public Vector <String> getPixs() {
        return pixs;
    }

    /**
     * @param pixs the pixs to set
     */
    public void setPixs(Vector <String> pixs) {
        this.pixs = pixs;
    }

    /**
     * @return the qType
     */
    public int getQType() {
        return qType;
    }

    /**
     * @param type the qType to set
     */
    public void setQType(int type){
        qType=type;
    }
    /**
     * @return the answers
     */
    public Vector <BooleanString> getAnswers() {
        return answers;
    }
     /**
     * @param answers the answers to set
     */
    public void setAnswers(Vector <BooleanString> answers) {
        this.answers = answers;
    }
    
}
