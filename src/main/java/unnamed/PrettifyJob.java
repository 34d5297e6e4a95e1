package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries one decoration pass: the source text, the offset added to every position, and the
 * resulting flat list of alternating offset and style entries.
 */
public class PrettifyJob {
  /**
   * The starting position of the source code.
   */
  protected int basePos;

  /**
   * The source code to decorate.
   */
  protected String sourceCode;

  /**
   * a list of offset, style pairs.
   */
  protected List decorations;

  /**
   * Default constructor.
   */
  public PrettifyJob() {
    this(0, "");
  }

  /**
   * Declare the field values.
   *
   * @exception NullPointerException  Thrown if sourceCode is null.
   */
  public PrettifyJob(int basePos, String sourceCode) {
    if (sourceCode == null) {
      throw new NullPointerException("argument 'sourceCode' cannot be null");
    }

    this.basePos = basePos;
    this.sourceCode = sourceCode;
    this.decorations = new ArrayList();
  }

  public int getBasePos() {
    return basePos;
  }

  public void setBasePos(int basePos) {
    this.basePos = basePos;
  }

  public String getSourceCode() {
    return sourceCode;
  }

  /**
   * Update the source code.
   *
   * @exception NullPointerException  Thrown if sourceCode is null.
   */
  public void setSourceCode(String sourceCode) {
    if (sourceCode == null) {
      throw new NullPointerException("argument 'sourceCode' cannot be null");
    }

    this.sourceCode = sourceCode;
  }

  /**
   * Get a copy of the decorations.
   *
   * Note: Changes to the returned list will not be reflected in this object,
   * so any changes should be configured via setDecorations.
   *
   * @return a copy of the decorations.
   */
  public List getDecorations() {
    return new ArrayList(decorations);
  }

  /**
   * A null list is stored as empty; otherwise a copy is kept, so later changes to the caller's
   * list do not reach this job.
   */
  public void setDecorations(List decorations) {
    if (decorations == null) {
      this.decorations = new ArrayList();
    } else {
      this.decorations = new ArrayList(decorations);
    }
  }
}
