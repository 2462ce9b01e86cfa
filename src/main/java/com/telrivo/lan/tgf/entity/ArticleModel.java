package com.telrivo.lan.tgf.entity;

import java.io.Serializable;

/**
 * An article handed to ArticleDetailActivity as the "articleModel" extra; filePath names its html
 * file in assets.
 */
public class ArticleModel implements Serializable {

    public String title;
    public String filePath;
}
