package com.transsion.transvasdk.nlu.offline.process;

/** Holds whether a match was found, as well as the type of match seen. */
public class MatchResult {
  /**
   * Boxed. Callers test getMatched() directly in an if, so a null stored here throws on unboxing
   * there.
   */
  private Boolean matched;
  private String type;

  /**
   * Creates a match result.
   *
   * @param matched whether or not the match was found
   * @param type a string representing how the match was found
   */
  public MatchResult(Boolean matched, String type) {
    this.matched = matched;
    this.type = type;
  }

  /**
   * Whether or not the match succeeded.
   *
   * @return whether or not the match succeeded
   */
  public Boolean getMatched() {
    return this.matched;
  }

  /**
   * How the match was found.
   *
   * @return a type for the match
   */
  public String getType() {
    return this.type;
  }

  /**
   * Sets whether or not the given match succeeded
   *
   * @param matched whether or not the given match succeeded
   */
  public void setMatched(Boolean matched) {
    this.matched = matched;
  }

  /**
   * Set the type for this match
   *
   * @param type a string representing the match
   */
  public void setType(String type) {
    this.type = type;
  }
}
