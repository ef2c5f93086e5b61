/*
 * Holds one review of an article: a text rating for each criterion, free-text notes, content and
 * suggestions, the creation date, an approval flag, and the ids of the reviewer and the reviewed
 * article. Every field is exposed through a plain getter and setter with no checks.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.Date;

public class Review {
	/**
	 * Fields have package access, so classes in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	Long id;
	
	/**
	 * Each criterion is kept as free text; no range or allowed value is enforced here.
	 */
	String scientificLevel;
	String originalityOfResult;
	String topicality;
	String suitability;
	String style;
	String overallAppraisal;
	String notes;
	String content;
	String suggestions;
	Date created;
	/**
	 * Refers to the reviewer by id rather than by a User object; articleId likewise refers to the
	 * article by id.
	 */
	Long reviewer;
	Long articleId;
	
	/**
	 * A Boolean object, so besides true and false it can be null for unset; unboxing a null value
	 * into boolean throws NullPointerException.
	 */
	Boolean reviewApproved;
	
	public Boolean getReviewApproved() {
		return reviewApproved;
	}

	public void setReviewApproved(Boolean reviewApproved) {
		this.reviewApproved = reviewApproved;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getArticleId() {
		return articleId;
	}

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public Long getReviewer() {
		return reviewer;
	}

	public void setReviewer(Long reviewer) {
		this.reviewer = reviewer;
	}

	
	public String getScientificLevel() {
		return scientificLevel;
	}

	public void setScientificLevel(String scientificLevel) {
		this.scientificLevel = scientificLevel;
	}

	public String getOriginalityOfResult() {
		return originalityOfResult;
	}

	public void setOriginalityOfResult(String originalityOfResult) {
		this.originalityOfResult = originalityOfResult;
	}

	public String getTopicality() {
		return topicality;
	}

	public void setTopicality(String topicality) {
		this.topicality = topicality;
	}

	public String getSuitability() {
		return suitability;
	}

	public void setSuitability(String suitability) {
		this.suitability = suitability;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getOverallAppraisal() {
		return overallAppraisal;
	}

	public void setOverallAppraisal(String overallAppraisal) {
		this.overallAppraisal = overallAppraisal;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(String suggestions) {
		this.suggestions = suggestions;
	}


	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

}
