/*
 * Reads and writes categories through iBATIS mapped statements in the "Category" namespace, and
 * turns an article's flat category list into one list of "textId name" strings per root.
 * getListOfCategories fetches the list once, picks the roots, and hands each one to addChildren,
 * which follows parent links recursively over that same list. Every other method is a single call
 * on the SQL map obtained in the constructor.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.CategoryDao;
import sk.ralbeno.fiit.acm.data.ArticleCategory;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre kategorie.
 */
public class CategoryDaoImpl implements CategoryDao {

    private SqlMapClient sqlMap;
    
    /**
     * Walks depth-first in pre-order: each category whose parent id equals id is appended, and its
     * own children follow before the next sibling. No visited set is kept, so the parent links
     * must form a tree, and a null parent id throws NullPointerException.
     */
    private void addChildren( List<Category> categories, Long id,List<String> list){
        for ( int i=0;i<categories.size();i++ )
        {
            Long parentId = categories.get(i).getParentCategoryId();
            if ( parentId.doubleValue() == id.doubleValue() )
            {
                list.add(categories.get(i).getTextId() + " " + categories.get(i).getName());
                addChildren( categories, categories.get(i).getId(),list);
            }
        }
    }
    
    /**
     * Konstruktor.  Inicializuje Sql mapu.
     * @throws IOException
     */
    public CategoryDaoImpl() throws IOException {
        sqlMap = Ibatis.getSqlMap();
    }

    public List<Category> getChildrenCategories(Long id) throws SQLException {
        return (List<Category>) sqlMap.queryForList("Category.getChildrenCategories",id);
    }
    
    public Long createCategory(Category category) throws SQLException{
        return (Long) sqlMap.insert("Category.createCategory", category);
    }

    public void addCategoryToArticle(Long articleId, Long categoryId) throws SQLException {
        ArticleCategory add = new ArticleCategory();
        add.setArticleId(articleId);
        add.setCategoryId(categoryId);
        sqlMap.insert("Category.addCategoryToArticle", add);
    }

    public List<Category> getCategoriesByArticleId(Long articleId) throws SQLException {
        return (List<Category>) sqlMap.queryForList("Category.getCategoriesByArticleId", articleId);
    }
    
    public List<List<String>> getListOfCategories(Long articleId) throws SQLException {
        List<Category> categories =  (List<Category>) sqlMap.queryForList("Category.getCategoriesByArticleId", articleId);
        List<List<String>> list = new LinkedList<List<String>>();
	// Example: if R (id 10) is a root, S (id 11) has parent 10 and T (id 12) has parent 11, one
	// inner list ["R", "S", "T"] results. Categories not linked to this article are never reached.
	for (int i=0;i<categories.size();i++)
		// korenove kategorie maju rodica s ID 2959
		if (categories.get(i).getParentCategoryId().intValue() == 2959)
		{
			List<String> category = new LinkedList<String>();
			category.add(categories.get(i).getTextId()+" " + categories.get(i).getName());
                        addChildren(categories, categories.get(i).getId(),category);
			list.add(category);
		 }
        return list;
    }
}
