/*
 * Label store built on Property and tagged with a type, TYPE_CONTEXT or TYPE_PERSONA, that each
 * subclass passes in; encode and decode return their input unchanged.
 */
package com.transsion.kolun.content;

import com.transsion.kolun.util.Property;

public class Labels extends Property
{
  public static final String CHAR_SET = "utf-8";
  public static final int TYPE_CONTEXT = 0;
  public static final int TYPE_PERSONA = 1;
  private final int mType;

  public Labels(int type) {
    this.mType = type;
  }
  public Labels(int type, String urn) {
    super(urn);
    this.mType = type;
  }
  public Labels(int type, String urn, PropertyChangedListener listen) {
    super(urn, listen);
    this.mType = type;
  }

  public byte[] encode(byte[] value)
  {
    return value;
  }

  public byte[] decode(byte[] value)
  {
    return value;
  }

  public boolean update(String key, String value)
  {
    // Returns true whenever Property.set returns a non-null value; what that value signals is
    // decided by Property.
    return set(key, value) != null;
  }

}
