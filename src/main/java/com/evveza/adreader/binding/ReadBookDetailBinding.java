/*
 * Binds 48 views, looked up by id under the root of the layout_read_book_detail layout, to typed
 * final fields so callers can reach them without calling findViewById again. Instances come only
 * from the static factories. inflate builds the view tree with a LayoutInflater, adds it to a
 * parent if asked, and passes it to bind. bind looks up each id in a fixed order and calls the
 * private constructor only after every lookup has returned a view. getRoot then returns the outer
 * ConstraintLayout. Each field is assigned once in the constructor, so a binding stays tied to the
 * one tree it was built from.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.EllipsizeTextView;

/**
 * Implements ViewBinding, whose contract here is getRoot. The class is final and its constructor
 * private, so bind and the two inflate overloads are the only ways to get an instance. Each of
 * them ends in bind, which refuses to construct unless every view below was found, so a caller
 * holding a binding can use any field without a null check.
 */
public final class ReadBookDetailBinding implements ViewBinding {

    /**
     * Declared as plain View, so bind stores whatever findViewById returns for author_line without
     * a cast. Any widget class under that id is accepted, and only its absence makes bind fail.
     */
    @NonNull
    public final View authorLine;

    /**
     * bind casts this to ConstraintLayout. A view of another class under cl_popularity therefore
     * throws ClassCastException at the cast, not the missing-view NullPointerException that bind
     * throws when the id is absent.
     */
    @NonNull
    public final ConstraintLayout clPopularity;

    /**
     * clRank, clReader, clScore and clWordsNumber are also cast to ConstraintLayout in bind. The
     * layout must keep that class, or a subclass of it, under each of these ids, or inflating
     * through this binding throws at the matching cast.
     */
    @NonNull
    public final ConstraintLayout clRank;

    @NonNull
    public final ConstraintLayout clReader;

    @NonNull
    public final ConstraintLayout clScore;

    @NonNull
    public final ConstraintLayout clWordsNumber;

    /**
     * Held as plain View and left uncast in bind. The widget class used for iv_book_shadow in the
     * layout can change without any change here, as long as the id stays.
     */
    @NonNull
    public final View ivBookShadow;

    /**
     * ivBottom, ivMiddle, ivTop and loadingView are cast to AppCompatImageView. That type is
     * narrower than the ImageView used for ivBottomShadow, ivCover, ivRankArrow and ivTts, so a
     * view under these four ids that is not an AppCompatImageView, or a subclass of it, fails its
     * cast in bind.
     */
    @NonNull
    public final AppCompatImageView ivBottom;

    /**
     * The ImageView-typed fields accept any ImageView subclass, AppCompatImageView included. Their
     * casts in bind are therefore looser than the ones for ivBottom, ivMiddle, ivTop and
     * loadingView.
     */
    @NonNull
    public final ImageView ivBottomShadow;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final AppCompatImageView ivMiddle;

    @NonNull
    public final ImageView ivRankArrow;

    /**
     * Typed as AppCompatTextView, and bind casts the view under iv_rank_icon_text to that type.
     * The layout must therefore hold a text view of that class, or a subclass, under this id, and
     * an image view there would throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView ivRankIconText;

    @NonNull
    public final AppCompatImageView ivTop;

    @NonNull
    public final ImageView ivTts;

    /**
     * Cast to AppCompatImageView in bind, the same as ivBottom, ivMiddle and ivTop. The same class
     * rule applies to the view under loading_view.
     */
    @NonNull
    public final AppCompatImageView loadingView;

    /**
     * markTopLine, maskCover, scoreLine1, scoreLine2, scoreLine3 and vCoverBg are plain View
     * fields, like authorLine and ivBookShadow. Their lookups in bind skip the cast, so for these
     * ids only presence is checked.
     */
    @NonNull
    public final View markTopLine;

    @NonNull
    public final View maskCover;

    /**
     * Found by id under rootView and kept apart from the private rootView field. View.findViewById
     * also tests the view it is called on, so if the root itself carries read_detail_root, both
     * fields hold the same object. Otherwise this field is a descendant of the root.
     */
    @NonNull
    public final ConstraintLayout readDetailRoot;

    @NonNull
    public final View scoreLine1;

    @NonNull
    public final View scoreLine2;

    @NonNull
    public final View scoreLine3;

    /**
     * Private, and exposed only through getRoot, which satisfies ViewBinding. It holds the exact
     * view passed to bind, cast to ConstraintLayout in bind's return statement.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every tv field is cast to AppCompatTextView in bind except tvIntro. The layout must keep
     * that text view class, or a subclass, under each tv_ id listed there.
     */
    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvBookState;

    @NonNull
    public final AppCompatTextView tvBookname;

    @NonNull
    public final AppCompatTextView tvBottomTips;

    @NonNull
    public final AppCompatTextView tvClassify;

    @NonNull
    public final AppCompatTextView tvDetailMark;

    /**
     * The only field of type EllipsizeTextView. bind casts to that class, so the layout must use
     * it, or a subclass, under tv_intro, and a stock text view there would throw
     * ClassCastException during bind.
     */
    @NonNull
    public final EllipsizeTextView tvIntro;

    /**
     * tvMark1, tvMark2 and tvMark3 are bound from tv_mark1, tv_mark2 and tv_mark3 in that order.
     * Reordering the assignments or the constructor parameters between them would compile
     * silently, because all three share one type.
     */
    @NonNull
    public final AppCompatTextView tvMark1;

    @NonNull
    public final AppCompatTextView tvMark2;

    @NonNull
    public final AppCompatTextView tvMark3;

    @NonNull
    public final AppCompatTextView tvMore;

    /**
     * The popularity, reader, score and words text fields come in families that share
     * AppCompatTextView, such as tvPopularityNum, tvPopularityNumEndMark and tvPopularityUnit. A
     * parameter-order slip among them would compile and only show as wrong text on screen.
     */
    @NonNull
    public final AppCompatTextView tvPopularityNum;

    @NonNull
    public final AppCompatTextView tvPopularityNumEndMark;

    @NonNull
    public final AppCompatTextView tvPopularityUnit;

    @NonNull
    public final AppCompatTextView tvRankText;

    @NonNull
    public final AppCompatTextView tvReaderNum;

    @NonNull
    public final AppCompatTextView tvReaderNumEndMark;

    @NonNull
    public final AppCompatTextView tvReaderNumMark;

    @NonNull
    public final AppCompatTextView tvRecommend;

    @NonNull
    public final AppCompatTextView tvScore;

    @NonNull
    public final AppCompatTextView tvScoreEndMark;

    @NonNull
    public final AppCompatTextView tvScoreMark;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvWordsNum;

    @NonNull
    public final AppCompatTextView tvWordsNumEndMark;

    /**
     * Bound from v_cover_bg, the last id bind looks up. Its non-null result is the final check
     * before the constructor call.
     */
    @NonNull
    public final View vCoverBg;

    /**
     * Private, so only bind can create an instance, and only after checking every lookup. It
     * stores references and does nothing else. Its parameter order must match the argument list in
     * bind's return statement, because most neighbouring parameters share a type and a swap would
     * still compile. Adding a view means extending the fields, this parameter list, the
     * assignments and that call together.
     */
    private ReadBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View authorLine, @NonNull ConstraintLayout clPopularity, @NonNull ConstraintLayout clRank, @NonNull ConstraintLayout clReader, @NonNull ConstraintLayout clScore, @NonNull ConstraintLayout clWordsNumber, @NonNull View ivBookShadow, @NonNull AppCompatImageView ivBottom, @NonNull ImageView ivBottomShadow, @NonNull ImageView ivCover, @NonNull AppCompatImageView ivMiddle, @NonNull ImageView ivRankArrow, @NonNull AppCompatTextView ivRankIconText, @NonNull AppCompatImageView ivTop, @NonNull ImageView ivTts, @NonNull AppCompatImageView loadingView, @NonNull View markTopLine, @NonNull View maskCover, @NonNull ConstraintLayout readDetailRoot, @NonNull View scoreLine1, @NonNull View scoreLine2, @NonNull View scoreLine3, @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvBookname, @NonNull AppCompatTextView tvBottomTips, @NonNull AppCompatTextView tvClassify, @NonNull AppCompatTextView tvDetailMark, @NonNull EllipsizeTextView tvIntro, @NonNull AppCompatTextView tvMark1, @NonNull AppCompatTextView tvMark2, @NonNull AppCompatTextView tvMark3, @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvPopularityNum, @NonNull AppCompatTextView tvPopularityNumEndMark, @NonNull AppCompatTextView tvPopularityUnit, @NonNull AppCompatTextView tvRankText, @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark, @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend, @NonNull AppCompatTextView tvScore, @NonNull AppCompatTextView tvScoreEndMark, @NonNull AppCompatTextView tvScoreMark, @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvWordsNum, @NonNull AppCompatTextView tvWordsNumEndMark, @NonNull View vCoverBg) {
        // Assignment order has no effect here, since each line stores one reference and none reads
        // another field.
        this.rootView = rootView;
        this.authorLine = authorLine;
        this.clPopularity = clPopularity;
        this.clRank = clRank;
        this.clReader = clReader;
        this.clScore = clScore;
        this.clWordsNumber = clWordsNumber;
        this.ivBookShadow = ivBookShadow;
        this.ivBottom = ivBottom;
        this.ivBottomShadow = ivBottomShadow;
        this.ivCover = ivCover;
        this.ivMiddle = ivMiddle;
        this.ivRankArrow = ivRankArrow;
        this.ivRankIconText = ivRankIconText;
        this.ivTop = ivTop;
        this.ivTts = ivTts;
        this.loadingView = loadingView;
        this.markTopLine = markTopLine;
        this.maskCover = maskCover;
        this.readDetailRoot = readDetailRoot;
        this.scoreLine1 = scoreLine1;
        this.scoreLine2 = scoreLine2;
        this.scoreLine3 = scoreLine3;
        this.tvAuthor = tvAuthor;
        this.tvBookState = tvBookState;
        this.tvBookname = tvBookname;
        this.tvBottomTips = tvBottomTips;
        this.tvClassify = tvClassify;
        this.tvDetailMark = tvDetailMark;
        this.tvIntro = tvIntro;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvMark3 = tvMark3;
        this.tvMore = tvMore;
        this.tvPopularityNum = tvPopularityNum;
        this.tvPopularityNumEndMark = tvPopularityNumEndMark;
        this.tvPopularityUnit = tvPopularityUnit;
        this.tvRankText = tvRankText;
        this.tvReaderNum = tvReaderNum;
        this.tvReaderNumEndMark = tvReaderNumEndMark;
        this.tvReaderNumMark = tvReaderNumMark;
        this.tvRecommend = tvRecommend;
        this.tvScore = tvScore;
        this.tvScoreEndMark = tvScoreEndMark;
        this.tvScoreMark = tvScoreMark;
        this.tvTips = tvTips;
        this.tvWordsNum = tvWordsNum;
        this.tvWordsNumEndMark = tvWordsNumEndMark;
        this.vCoverBg = vCoverBg;
    }

    /**
     * Looks up the ids in a fixed order, each lookup nested inside the success of the one before.
     * The first id that findViewById cannot resolve stays in id, and control falls through every
     * closing brace to the throw. For example, if tv_intro is missing, the 28 lookups before it
     * succeed, id is left at R.id.tv_intro, and the exception names that resource. rootView must
     * be a ConstraintLayout, because the return statement casts it.
     */
    @NonNull
    public static ReadBookDetailBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.author_line;
        // Stored without a cast. A null result here skips every later lookup and goes straight to
        // the throw, with id still holding R.id.author_line.
        View authorLine = rootView.findViewById(id);
        if (authorLine != null) {
            id = R.id.cl_popularity;
            // The cast runs before the null check, and casting null is legal in Java. A missing
            // view therefore still reaches the null check and the missing-view message, while a
            // present view of the wrong class throws ClassCastException on this line.
            ConstraintLayout clPopularity = (ConstraintLayout) rootView.findViewById(id);
            if (clPopularity != null) {
                id = R.id.cl_rank;
                ConstraintLayout clRank = (ConstraintLayout) rootView.findViewById(id);
                if (clRank != null) {
                    id = R.id.cl_reader;
                    ConstraintLayout clReader = (ConstraintLayout) rootView.findViewById(id);
                    if (clReader != null) {
                        id = R.id.cl_score;
                        ConstraintLayout clScore = (ConstraintLayout) rootView.findViewById(id);
                        if (clScore != null) {
                            id = R.id.cl_words_number;
                            ConstraintLayout clWordsNumber = (ConstraintLayout) rootView.findViewById(id);
                            if (clWordsNumber != null) {
                                id = R.id.iv_book_shadow;
                                // No cast for this plain View field, so presence is the only thing
                                // checked for iv_book_shadow.
                                View ivBookShadow = rootView.findViewById(id);
                                if (ivBookShadow != null) {
                                    id = R.id.iv_bottom;
                                    // This cast to AppCompatImageView is stricter than the
                                    // ImageView casts a few lookups later. A plain ImageView under
                                    // iv_bottom fails here even though it would pass for
                                    // iv_bottom_shadow.
                                    AppCompatImageView ivBottom = (AppCompatImageView) rootView.findViewById(id);
                                    if (ivBottom != null) {
                                        id = R.id.iv_bottom_shadow;
                                        ImageView ivBottomShadow = (ImageView) rootView.findViewById(id);
                                        if (ivBottomShadow != null) {
                                            id = R.id.iv_cover;
                                            ImageView ivCover = (ImageView) rootView.findViewById(id);
                                            if (ivCover != null) {
                                                id = R.id.iv_middle;
                                                AppCompatImageView ivMiddle = (AppCompatImageView) rootView.findViewById(id);
                                                if (ivMiddle != null) {
                                                    id = R.id.iv_rank_arrow;
                                                    ImageView ivRankArrow = (ImageView) rootView.findViewById(id);
                                                    if (ivRankArrow != null) {
                                                        id = R.id.iv_rank_icon_text;
                                                        // A text view cast, although the lookups around it
                                                        // are image views. The layout must supply an
                                                        // AppCompatTextView, or a subclass, under
                                                        // iv_rank_icon_text.
                                                        AppCompatTextView ivRankIconText = (AppCompatTextView) rootView.findViewById(id);
                                                        if (ivRankIconText != null) {
                                                            id = R.id.iv_top;
                                                            AppCompatImageView ivTop = (AppCompatImageView) rootView.findViewById(id);
                                                            if (ivTop != null) {
                                                                id = R.id.iv_tts;
                                                                ImageView ivTts = (ImageView) rootView.findViewById(id);
                                                                if (ivTts != null) {
                                                                    id = R.id.loading_view;
                                                                    AppCompatImageView loadingView = (AppCompatImageView) rootView.findViewById(id);
                                                                    if (loadingView != null) {
                                                                        id = R.id.mark_top_line;
                                                                        View markTopLine = rootView.findViewById(id);
                                                                        if (markTopLine != null) {
                                                                            id = R.id.mask_cover;
                                                                            View maskCover = rootView.findViewById(id);
                                                                            if (maskCover != null) {
                                                                                id = R.id.read_detail_root;
                                                                                // findViewById on rootView checks rootView's own id
                                                                                // before searching its children. The
                                                                                // ConstraintLayout returned here may therefore be
                                                                                // the root itself, if the root carries
                                                                                // read_detail_root.
                                                                                ConstraintLayout readDetailRoot = (ConstraintLayout) rootView.findViewById(id);
                                                                                if (readDetailRoot != null) {
                                                                                    id = R.id.score_line1;
                                                                                    // The three score line lookups run in ascending
                                                                                    // order. If several are missing, only the first one
                                                                                    // absent is reported, since id stops changing once a
                                                                                    // check fails.
                                                                                    View scoreLine1 = rootView.findViewById(id);
                                                                                    if (scoreLine1 != null) {
                                                                                        id = R.id.score_line2;
                                                                                        View scoreLine2 = rootView.findViewById(id);
                                                                                        if (scoreLine2 != null) {
                                                                                            id = R.id.score_line3;
                                                                                            View scoreLine3 = rootView.findViewById(id);
                                                                                            if (scoreLine3 != null) {
                                                                                                id = R.id.tv_author;
                                                                                                AppCompatTextView tvAuthor = (AppCompatTextView) rootView.findViewById(id);
                                                                                                if (tvAuthor != null) {
                                                                                                    id = R.id.tv_book_state;
                                                                                                    AppCompatTextView tvBookState = (AppCompatTextView) rootView.findViewById(id);
                                                                                                    if (tvBookState != null) {
                                                                                                        id = R.id.tv_bookname;
                                                                                                        AppCompatTextView tvBookname = (AppCompatTextView) rootView.findViewById(id);
                                                                                                        if (tvBookname != null) {
                                                                                                            id = R.id.tv_bottom_tips;
                                                                                                            AppCompatTextView tvBottomTips = (AppCompatTextView) rootView.findViewById(id);
                                                                                                            if (tvBottomTips != null) {
                                                                                                                id = R.id.tv_classify;
                                                                                                                AppCompatTextView tvClassify = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                if (tvClassify != null) {
                                                                                                                    id = R.id.tv_detail_mark;
                                                                                                                    AppCompatTextView tvDetailMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                    if (tvDetailMark != null) {
                                                                                                                        id = R.id.tv_intro;
                                                                                                                        // The only cast to EllipsizeTextView. Changing the
                                                                                                                        // class of the tv_intro view in the layout to
                                                                                                                        // anything that is not this type or a subclass makes
                                                                                                                        // every bind call throw here.
                                                                                                                        EllipsizeTextView tvIntro = (EllipsizeTextView) rootView.findViewById(id);
                                                                                                                        if (tvIntro != null) {
                                                                                                                            id = R.id.tv_mark1;
                                                                                                                            AppCompatTextView tvMark1 = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                            if (tvMark1 != null) {
                                                                                                                                id = R.id.tv_mark2;
                                                                                                                                AppCompatTextView tvMark2 = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                if (tvMark2 != null) {
                                                                                                                                    id = R.id.tv_mark3;
                                                                                                                                    AppCompatTextView tvMark3 = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                    if (tvMark3 != null) {
                                                                                                                                        id = R.id.tv_more;
                                                                                                                                        AppCompatTextView tvMore = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                        if (tvMore != null) {
                                                                                                                                            id = R.id.tv_popularity_num;
                                                                                                                                            AppCompatTextView tvPopularityNum = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                            if (tvPopularityNum != null) {
                                                                                                                                                id = R.id.tv_popularity_num_end_mark;
                                                                                                                                                AppCompatTextView tvPopularityNumEndMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                if (tvPopularityNumEndMark != null) {
                                                                                                                                                    id = R.id.tv_popularity_unit;
                                                                                                                                                    AppCompatTextView tvPopularityUnit = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                    if (tvPopularityUnit != null) {
                                                                                                                                                        id = R.id.tv_rank_text;
                                                                                                                                                        AppCompatTextView tvRankText = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                        if (tvRankText != null) {
                                                                                                                                                            id = R.id.tv_reader_num;
                                                                                                                                                            AppCompatTextView tvReaderNum = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                            if (tvReaderNum != null) {
                                                                                                                                                                id = R.id.tv_reader_num_end_mark;
                                                                                                                                                                AppCompatTextView tvReaderNumEndMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                if (tvReaderNumEndMark != null) {
                                                                                                                                                                    id = R.id.tv_reader_num_mark;
                                                                                                                                                                    AppCompatTextView tvReaderNumMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                    if (tvReaderNumMark != null) {
                                                                                                                                                                        id = R.id.tv_recommend;
                                                                                                                                                                        AppCompatTextView tvRecommend = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                        if (tvRecommend != null) {
                                                                                                                                                                            id = R.id.tv_score;
                                                                                                                                                                            AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                            if (tvScore != null) {
                                                                                                                                                                                id = R.id.tv_score_end_mark;
                                                                                                                                                                                AppCompatTextView tvScoreEndMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                                if (tvScoreEndMark != null) {
                                                                                                                                                                                    id = R.id.tv_score_mark;
                                                                                                                                                                                    AppCompatTextView tvScoreMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                                    if (tvScoreMark != null) {
                                                                                                                                                                                        id = R.id.tv_tips;
                                                                                                                                                                                        AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                                        if (tvTips != null) {
                                                                                                                                                                                            id = R.id.tv_words_num;
                                                                                                                                                                                            AppCompatTextView tvWordsNum = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                                            if (tvWordsNum != null) {
                                                                                                                                                                                                id = R.id.tv_words_num_end_mark;
                                                                                                                                                                                                AppCompatTextView tvWordsNumEndMark = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                                                                                                if (tvWordsNumEndMark != null) {
                                                                                                                                                                                                    id = R.id.v_cover_bg;
                                                                                                                                                                                                    View vCoverBg = rootView.findViewById(id);
                                                                                                                                                                                                    if (vCoverBg != null) {
                                                                                                                                                                                                        // Reached only when all 48 lookups returned
                                                                                                                                                                                                        // non-null. rootView is cast to ConstraintLayout at
                                                                                                                                                                                                        // this point, so a root of another class passes
                                                                                                                                                                                                        // every lookup and then fails with
                                                                                                                                                                                                        // ClassCastException rather than the missing-view
                                                                                                                                                                                                        // message. The argument order must mirror the
                                                                                                                                                                                                        // constructor's parameters.
                                                                                                                                                                                                        return new ReadBookDetailBinding((ConstraintLayout) rootView, authorLine, clPopularity, clRank, clReader, clScore, clWordsNumber, ivBookShadow, ivBottom, ivBottomShadow, ivCover, ivMiddle, ivRankArrow, ivRankIconText, ivTop, ivTts, loadingView, markTopLine, maskCover, readDetailRoot, scoreLine1, scoreLine2, scoreLine3, tvAuthor, tvBookState, tvBookname, tvBottomTips, tvClassify, tvDetailMark, tvIntro, tvMark1, tvMark2, tvMark3, tvMore, tvPopularityNum, tvPopularityNumEndMark, tvPopularityUnit, tvRankText, tvReaderNum, tvReaderNumEndMark, tvReaderNumMark, tvRecommend, tvScore, tvScoreEndMark, tvScoreMark, tvTips, tvWordsNum, tvWordsNumEndMark, vCoverBg);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. id holds the last value assigned, which is the
        // id whose lookup returned null. getResourceName turns it into the package:type/entry
        // form, ending for example in id/tv_intro, and concat appends that to the fixed prefix.
        // getResourceName throws Resources.NotFoundException if the id has no name in the
        // resources reachable from rootView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Convenience form for callers with no parent. It delegates with a null parent and
     * attachToParent false, so the new tree is not attached anywhere. With a null parent,
     * LayoutInflater drops the layout_ attributes on the layout's root element, and a later plain
     * addView gives the root the container's default layout params unless the caller sets its own.
     */
    @NonNull
    public static ReadBookDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing false is required here. The three-argument overload dereferences its parent when
        // attachToParent is true, and this call has no parent to give it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same view that was passed to bind, which for instances built by inflate is the
     * root of the inflated layout. This is the view to attach to a container or pass to
     * setContentView, not readDetailRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always non-null, because the constructor is only reached from bind, where rootView is a
        // non-null view that has already been cast to ConstraintLayout.
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because it is dereferenced for
     * addView. When a parent is given, it is passed to LayoutInflater so that the root gets layout
     * params of the parent's type, built from its layout_ attributes, even when it is not
     * attached.
     */
    @NonNull
    public static ReadBookDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the inflated root rather
        // than the parent. Attaching is done separately below. If true were passed, inflate would
        // return viewGroup, and bind would search the parent and cast it to ConstraintLayout
        // instead of the layout's own root.
        View inflate = layoutInflater.inflate(R.layout.layout_read_book_detail, viewGroup, false);
        if (attachToParent) {
            // addView appends the root as the last child of viewGroup. It keeps the layout params
            // LayoutInflater created from the parent during inflation.
            viewGroup.addView(inflate);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown after
        // the tree has already been added to viewGroup. The caller then gets no binding, while the
        // parent keeps the inflated child.
        return bind(inflate);
    }
}
