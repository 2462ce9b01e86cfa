/*
 * Mutable policy info response with a code, a message and a nested PolicyInfoObjModel.
 */
package com.telrivo.lan.tgf.entity;

/**
 * 政策信息实例类
 * @property code 政策信息请求结果code
 * @property msg 政策信息请求结果msg
 * @property obj 最终的政策信息
 */
public final class PolicyInfoModel {

   private int code;
   private String msg = "";
   /**
    * msg starts empty and obj starts as a new PolicyInfoObjModel, so getObj returns non-null
    * unless setObj(null) is called.
    */
   private PolicyInfoObjModel obj = new PolicyInfoObjModel();

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setMsg(String msg) {
      this.msg = msg;
   }

   public final PolicyInfoObjModel getObj() {
      return this.obj;
   }

   public final void setObj(PolicyInfoObjModel obj) {
      this.obj = obj;
   }

   @Override
   public String toString() {
      // The obj part comes from its own toString, which prints only pageUrl.
      return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
   }
}
