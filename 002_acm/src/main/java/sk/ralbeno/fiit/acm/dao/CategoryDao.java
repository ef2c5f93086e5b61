package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Category;

/**
 * Rozhranie pre pracu s kategoriou.
 */
public interface CategoryDao {

	/**
	 * Vrati zoznam kategorii s parentId id.
	 * @param id Parentid, ktore chceme
	 * @throws java.sql.SQLException
	 * @return Zoznam objektov Category s parentid id.
	 */
	public List<Category> getChildrenCategories(Long id) throws SQLException;
        
        /**
         * Stores a new category and returns a Long. If an implementation uses iBATIS insert like
         * the other DAOs, that value is the key from the mapping's selectKey, or null when the
         * mapping defines none.
         */
        public Long  createCategory(Category category) throws SQLException;

	/**
	 * Vrati zoznam kategorii pre dane ID clanku.
	 * @param articleId ID clanku
	 * @throws java.sql.SQLException
	 * @return zoznam kategorii k danemu ID clanku.
	 */
	public List<Category> getCategoriesByArticleId(Long articleId) throws SQLException;
        
        /**
         * Prida existujucu kategiu do clanku
         * @param articleId ID clanku
         * @param categoryId ID kategorie
         * @throws java.sql.SQLException
         */
        public void addCategoryToArticle(Long articleId, Long categoryId) throws SQLException;
        
	/**
	 * Vrati zoznam zoznamami string
	 * @param articleId ID clanku
	 * @throws java.sql.SQLException
	 * @return zoznam zoznamov pre dane ID clanku.
	 */
        public List<List<String>> getListOfCategories(Long articleId) throws SQLException;
}
