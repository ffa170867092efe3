/*
 * Binds each ArticleInfo row: the item is cast, stored as the row view's tag, its trimmed title
 * and its time formatted as yyyy-MM-dd are written to two text views, and its image URL is loaded
 * into the row's image view with a placeholder, center crop and cross-fade.
 */
package com.module.horoscope.main.article.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.util.AppUtils;

import java.util.List;

import unnamed.ArticleInfo;
import unnamed.ImageManager;

public class ArticleListAdapter extends BaseQuickAdapter {

    public ArticleListAdapter(@Nullable List data) {
        super(faceapp.aging.ai.face.scanner.R.layout.e5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ArticleInfo article = (ArticleInfo) item;
        // Keeping the article as the tag lets code that holds only the row view reach the bound
        // item.
        helper.itemView.setTag(article);
        helper.setText(faceapp.aging.ai.face.scanner.R.id.item_article_title, article.getTitle().trim())
                .setText(faceapp.aging.ai.face.scanner.R.id.item_article_date,
                        AppUtils.formatDate(article.getTime().getTime(), "yyyy-MM-dd"));

        AppCompatImageView imageView = helper.getView(faceapp.aging.ai.face.scanner.R.id.item_article_img);
        ImageManager.with(mContext)
                .load(article.getImgUrl())
                .placeholder(faceapp.aging.ai.face.scanner.R.mipmap.db)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }
}
