/*
 * Parcelable carrier of a questionnaire id, its content, a link and a result string, so the object
 * can travel in an Android Parcel. writeToParcel and the Parcel constructor must handle the four
 * strings in the same order, and CREATOR is how Android rebuilds instances.
 */
package com.gardedex.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionnaireData implements Parcelable {
  // 调查问卷ID
  private String mQuestionnaireId;
  // 调查问卷
  private String mQuestionnaire;
  // 调查问卷链接
  private String mUrl;
  // 调查问卷结果
  private String mResult;

  /**
   * Android finds this static field by name when unparcelling; newArray only allocates an empty
   * array.
   */
  public static final Creator<QuestionnaireData> CREATOR = new Parcelable.Creator<QuestionnaireData>() {

    public QuestionnaireData createFromParcel(Parcel parcel) {
      return new QuestionnaireData(parcel);
    }

    public QuestionnaireData[] newArray(int size) {
      return new QuestionnaireData[size];
    }
  };

  public QuestionnaireData() {
  }

  /**
   * Reads in the order writeToParcel writes: id, questionnaire, url, result. Changing the order on
   * either side shifts every value into the wrong field.
   */
  public QuestionnaireData(Parcel parcel) {
    mQuestionnaireId = parcel.readString();
    mQuestionnaire = parcel.readString();
    mUrl = parcel.readString();
    mResult = parcel.readString();
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public String getQuestionnaire() {
    return mQuestionnaire;
  }

  public String getQuestionnaireId() {
    return mQuestionnaireId;
  }

  public String getResult() {
    return mResult;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setQuestionnaire(String questionnaire) {
    mQuestionnaire = questionnaire;
  }

  public void setQuestionnaireId(String questionnaireId) {
    mQuestionnaireId = questionnaireId;
  }

  public void setResult(String result) {
    mResult = result;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  /**
   * Null fields are written as null strings and read back as null.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(mQuestionnaireId);
    parcel.writeString(mQuestionnaire);
    parcel.writeString(mUrl);
    parcel.writeString(mResult);
  }
}
