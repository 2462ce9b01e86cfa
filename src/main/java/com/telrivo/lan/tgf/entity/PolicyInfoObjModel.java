/*
 * Mutable record for the obj part of a policy info response: an int id and seven string fields,
 * each exposed through a getter and setter.
 */
package com.telrivo.lan.tgf.entity;

/**
 * 政策信息obj字段实例类，可变
 * @property id 唯一编号
 * @property privUid 唯一uid
 * @property privContent 协议内容
 * @property channelId 渠道Id
 * @property channelName 渠道名字
 * @property channelType 渠道类型
 * @property pageUrl 协议url
 * @property createDate 创建时间
 */
public final class PolicyInfoObjModel {

   /**
    * id starts at 0 and every string starts empty, so the getters return non-null values unless a
    * setter is given null.
    */
   private int id;
   private String privUid = "";
   private String privContent = "";
   private String channelId = "";
   private String channelName = "";
   private String channelType = "";
   private String pageUrl = "";
   private String createDate = "";

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final String getPrivUid() {
      return this.privUid;
   }

   public final void setPrivUid(String privUid) {
      this.privUid = privUid;
   }

   public final String getPrivContent() {
      return this.privContent;
   }

   public final void setPrivContent(String privContent) {
      this.privContent = privContent;
   }

   public final String getChannelId() {
      return this.channelId;
   }

   public final void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final String getChannelType() {
      return this.channelType;
   }

   public final void setChannelType(String channelType) {
      this.channelType = channelType;
   }

   public final String getPageUrl() {
      return this.pageUrl;
   }

   public final void setPageUrl(String pageUrl) {
      this.pageUrl = pageUrl;
   }

   public final String getCreateDate() {
      return this.createDate;
   }

   public final void setCreateDate(String createDate) {
      this.createDate = createDate;
   }

   @Override
   public String toString() {
      // Prints pageUrl alone and leaves the other seven fields out, and PolicyInfoModel.toString
      // embeds this output as its obj part.
      return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
   }
}
