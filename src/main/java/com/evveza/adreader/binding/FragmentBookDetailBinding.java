/*
 * Wraps the book detail layout, an ObservableScrollView root holding 39 required children, in
 * public typed fields so that callers reach the views without their own lookups. inflate builds
 * the view hierarchy and passes it to bind. bind walks the child ids in a fixed order and stops at
 * the first one absent, reporting it by resource name. Otherwise it hands every reference to the
 * private constructor. The root fills two slots, getRoot and nestedScrollView.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;

public final class FragmentBookDetailBinding implements ViewBinding {
  /**
   * Same object as nestedScrollView; kept private and exposed through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ObservableScrollView root;

  /**
   * bind casts the view found under btn_change_recommend_list to AppCompatTextView, so the layout
   * must use that class or a subclass there.
   */
  @NonNull
  public final AppCompatTextView btnChangeRecommendList;

  /**
   * Plain View fields such as this one are bound without a cast, so any view class in the layout
   * satisfies them.
   */
  @NonNull
  public final View changeTopLine;

  @NonNull
  public final View chapterDesTopLine;

  @NonNull
  public final View chapterTopLine;

  /**
   * The five ConstraintLayout fields come from ids cl_popularity, cl_reader, cl_score,
   * cl_update_group and cl_words_number, whose names differ from the field names. Searches in the
   * layout need the id form.
   */
  @NonNull
  public final ConstraintLayout popularityLayout;

  @NonNull
  public final ConstraintLayout readerLayout;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final ConstraintLayout updateGroupLayout;

  @NonNull
  public final ConstraintLayout wordsNumberLayout;

  @NonNull
  public final View copyrightTopLine;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final View markTopLine;

  /**
   * Filled from the root instead of by id, so it is identical to getRoot() and none of the null
   * checks covers it.
   */
  @NonNull
  public final ObservableScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final View scoreLine1;

  @NonNull
  public final View scoreLine2;

  @NonNull
  public final View scoreLine3;

  @NonNull
  public final AppCompatTextView tvBookState;

  @NonNull
  public final AppCompatTextView tvChangeMark;

  /**
   * tvChapterDesc and tvIntro are typed EllipsizeTextView, and bind casts to that class. Swapping
   * the widget in the layout therefore means changing these types too.
   */
  @NonNull
  public final EllipsizeTextView tvChapterDesc;

  @NonNull
  public final AppCompatTextView tvChapterTitle;

  @NonNull
  public final AppCompatTextView tvChapterUpdate;

  @NonNull
  public final EllipsizeTextView tvIntro;

  /**
   * This field and the Mark and EndMark fields beside it are each separately required, so removing
   * any one from the layout makes bind throw for the whole layout.
   */
  @NonNull
  public final AppCompatTextView tvPopularityNum;

  @NonNull
  public final AppCompatTextView tvPopularityNumEndMark;

  @NonNull
  public final AppCompatTextView tvPopularityState;

  @NonNull
  public final AppCompatTextView tvReadNext;

  @NonNull
  public final AppCompatTextView tvReaderNum;

  @NonNull
  public final AppCompatTextView tvReaderNumEndMark;

  @NonNull
  public final AppCompatTextView tvReaderNumMark;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvRecommendMark;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvScoreEndMark;

  @NonNull
  public final AppCompatTextView tvScoreMark;

  @NonNull
  public final AppCompatTextView tvTipContent;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  @NonNull
  public final AppCompatTextView tvWordsNumEndMark;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vExpandBg;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match bind's
   * return statement, and because many parameters share a type, a swapped pair would still
   * compile.
   */
  private FragmentBookDetailBinding(@NonNull ObservableScrollView rootView,
      @NonNull AppCompatTextView btnChangeRecommendList, @NonNull View changeTopLine,
      @NonNull View chapterDesTopLine, @NonNull View chapterTopLine,
      @NonNull ConstraintLayout popularityLayout, @NonNull ConstraintLayout readerLayout,
      @NonNull ConstraintLayout scoreLayout, @NonNull ConstraintLayout updateGroupLayout,
      @NonNull ConstraintLayout wordsNumberLayout, @NonNull View copyrightTopLine,
      @NonNull AppCompatImageView ivExpand, @NonNull View markTopLine,
      @NonNull ObservableScrollView nestedScrollView,
      @NonNull RecyclerView recommendRecyclerView, @NonNull View scoreLine1,
      @NonNull View scoreLine2, @NonNull View scoreLine3,
      @NonNull AppCompatTextView tvBookState, @NonNull AppCompatTextView tvChangeMark,
      @NonNull EllipsizeTextView tvChapterDesc, @NonNull AppCompatTextView tvChapterTitle,
      @NonNull AppCompatTextView tvChapterUpdate, @NonNull EllipsizeTextView tvIntro,
      @NonNull AppCompatTextView tvPopularityNum,
      @NonNull AppCompatTextView tvPopularityNumEndMark,
      @NonNull AppCompatTextView tvPopularityState, @NonNull AppCompatTextView tvReadNext,
      @NonNull AppCompatTextView tvReaderNum, @NonNull AppCompatTextView tvReaderNumEndMark,
      @NonNull AppCompatTextView tvReaderNumMark, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvRecommendMark, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvScoreEndMark, @NonNull AppCompatTextView tvScoreMark,
      @NonNull AppCompatTextView tvTipContent, @NonNull AppCompatTextView tvWordsNum,
      @NonNull AppCompatTextView tvWordsNumEndMark, @NonNull View vEmpty,
      @NonNull View vExpandBg) {
    // Each field takes the reference passed in with no copying, so the binding points at the live
    // views of the hierarchy.
    this.root = rootView;
    this.btnChangeRecommendList = btnChangeRecommendList;
    this.changeTopLine = changeTopLine;
    this.chapterDesTopLine = chapterDesTopLine;
    this.chapterTopLine = chapterTopLine;
    this.popularityLayout = popularityLayout;
    this.readerLayout = readerLayout;
    this.scoreLayout = scoreLayout;
    this.updateGroupLayout = updateGroupLayout;
    this.wordsNumberLayout = wordsNumberLayout;
    this.copyrightTopLine = copyrightTopLine;
    this.ivExpand = ivExpand;
    this.markTopLine = markTopLine;
    this.nestedScrollView = nestedScrollView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.scoreLine1 = scoreLine1;
    this.scoreLine2 = scoreLine2;
    this.scoreLine3 = scoreLine3;
    this.tvBookState = tvBookState;
    this.tvChangeMark = tvChangeMark;
    this.tvChapterDesc = tvChapterDesc;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterUpdate = tvChapterUpdate;
    this.tvIntro = tvIntro;
    this.tvPopularityNum = tvPopularityNum;
    this.tvPopularityNumEndMark = tvPopularityNumEndMark;
    this.tvPopularityState = tvPopularityState;
    this.tvReadNext = tvReadNext;
    this.tvReaderNum = tvReaderNum;
    this.tvReaderNumEndMark = tvReaderNumEndMark;
    this.tvReaderNumMark = tvReaderNumMark;
    this.tvRecommend = tvRecommend;
    this.tvRecommendMark = tvRecommendMark;
    this.tvScore = tvScore;
    this.tvScoreEndMark = tvScoreEndMark;
    this.tvScoreMark = tvScoreMark;
    this.tvTipContent = tvTipContent;
    this.tvWordsNum = tvWordsNum;
    this.tvWordsNumEndMark = tvWordsNumEndMark;
    this.vEmpty = vEmpty;
    this.vExpandBg = vExpandBg;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root keeps no parent-derived layout parameters until a caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only in the addView below. Calling with
    // attachToParent true and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs at once on the fresh hierarchy, so a layout missing any required id fails here
    // rather than at the first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailBinding bind(@NonNull View rootView) {
    // Holds the id being searched. After a break it names the first missing view, so if tv_score
    // and v_empty are both absent, the message names only tv_score, which comes earlier.
    int id;
    // break missingId skips the constructor and falls to the throw, giving all 39 lookups one
    // error path. The label shares its name with the String below without clash, since Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      id = R.id.btn_change_recommend_list;
      // findViewById matches the root itself or any descendant. If the view found has another
      // class, the cast throws ClassCastException instead of the missing-view error.
      AppCompatTextView btnChangeRecommendList = (AppCompatTextView) rootView.findViewById(id);
      if (btnChangeRecommendList == null) {
        break missingId;
      }

      id = R.id.change_top_line;
      // Plain View lookups need no cast, so only presence is checked.
      View changeTopLine = rootView.findViewById(id);
      if (changeTopLine == null) {
        break missingId;
      }

      id = R.id.chapter_des_top_line;
      View chapterDesTopLine = rootView.findViewById(id);
      if (chapterDesTopLine == null) {
        break missingId;
      }

      id = R.id.chapter_top_line;
      View chapterTopLine = rootView.findViewById(id);
      if (chapterTopLine == null) {
        break missingId;
      }

      id = R.id.cl_popularity;
      ConstraintLayout popularityLayout = (ConstraintLayout) rootView.findViewById(id);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.cl_reader;
      ConstraintLayout readerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (readerLayout == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout scoreLayout = (ConstraintLayout) rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.cl_update_group;
      ConstraintLayout updateGroupLayout = (ConstraintLayout) rootView.findViewById(id);
      if (updateGroupLayout == null) {
        break missingId;
      }

      id = R.id.cl_words_number;
      ConstraintLayout wordsNumberLayout = (ConstraintLayout) rootView.findViewById(id);
      if (wordsNumberLayout == null) {
        break missingId;
      }

      id = R.id.copyright_top_line;
      View copyrightTopLine = rootView.findViewById(id);
      if (copyrightTopLine == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = (AppCompatImageView) rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.mark_top_line;
      View markTopLine = rootView.findViewById(id);
      if (markTopLine == null) {
        break missingId;
      }

      // The scroll view is the layout's root itself.
      ObservableScrollView nestedScrollView = (ObservableScrollView) rootView;

      // Lookups by id resume after the root has been taken as the scroll view; that step needs no
      // null check because rootView is non-null.
      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.score_line1;
      View scoreLine1 = rootView.findViewById(id);
      if (scoreLine1 == null) {
        break missingId;
      }

      id = R.id.score_line2;
      View scoreLine2 = rootView.findViewById(id);
      if (scoreLine2 == null) {
        break missingId;
      }

      id = R.id.score_line3;
      View scoreLine3 = rootView.findViewById(id);
      if (scoreLine3 == null) {
        break missingId;
      }

      id = R.id.tv_book_state;
      AppCompatTextView tvBookState = (AppCompatTextView) rootView.findViewById(id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.tv_change_mark;
      AppCompatTextView tvChangeMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvChangeMark == null) {
        break missingId;
      }

      id = R.id.tv_chapter_desc;
      // A plain text view under tv_chapter_desc would pass the null check and then fail at this
      // cast.
      EllipsizeTextView tvChapterDesc = (EllipsizeTextView) rootView.findViewById(id);
      if (tvChapterDesc == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      AppCompatTextView tvChapterTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_update;
      AppCompatTextView tvChapterUpdate = (AppCompatTextView) rootView.findViewById(id);
      if (tvChapterUpdate == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      EllipsizeTextView tvIntro = (EllipsizeTextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num;
      AppCompatTextView tvPopularityNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvPopularityNum == null) {
        break missingId;
      }

      id = R.id.tv_popularity_num_end_mark;
      AppCompatTextView tvPopularityNumEndMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvPopularityNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_popularity_state;
      AppCompatTextView tvPopularityState = (AppCompatTextView) rootView.findViewById(id);
      if (tvPopularityState == null) {
        break missingId;
      }

      id = R.id.tv_read_next;
      AppCompatTextView tvReadNext = (AppCompatTextView) rootView.findViewById(id);
      if (tvReadNext == null) {
        break missingId;
      }

      id = R.id.tv_reader_num;
      AppCompatTextView tvReaderNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvReaderNum == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_end_mark;
      AppCompatTextView tvReaderNumEndMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvReaderNumEndMark == null) {
        break missingId;
      }

      id = R.id.tv_reader_num_mark;
      AppCompatTextView tvReaderNumMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvReaderNumMark == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = (AppCompatTextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mark;
      AppCompatTextView tvRecommendMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvRecommendMark == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = (AppCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_end_mark;
      AppCompatTextView tvScoreEndMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvScoreEndMark == null) {
        break missingId;
      }

      id = R.id.tv_score_mark;
      AppCompatTextView tvScoreMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvScoreMark == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      AppCompatTextView tvTipContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView tvWordsNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvWordsNum == null) {
        break missingId;
      }

      id = R.id.tv_words_num_end_mark;
      AppCompatTextView tvWordsNumEndMark = (AppCompatTextView) rootView.findViewById(id);
      if (tvWordsNumEndMark == null) {
        break missingId;
      }

      // The last two lookups are plain Views like the line views above, yet a missing one still
      // blocks the whole binding.
      id = R.id.v_empty;
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_expand_bg;
      View vExpandBg = rootView.findViewById(id);
      if (vExpandBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast already succeeded when
      // nestedScrollView was taken, so it cannot fail here.
      return new FragmentBookDetailBinding((ObservableScrollView) rootView, btnChangeRecommendList,
          changeTopLine, chapterDesTopLine, chapterTopLine, popularityLayout, readerLayout,
          scoreLayout, updateGroupLayout, wordsNumberLayout, copyrightTopLine, ivExpand,
          markTopLine, nestedScrollView, recommendRecyclerView, scoreLine1, scoreLine2, scoreLine3,
          tvBookState, tvChangeMark, tvChapterDesc, tvChapterTitle, tvChapterUpdate, tvIntro,
          tvPopularityNum, tvPopularityNumEndMark, tvPopularityState, tvReadNext, tvReaderNum,
          tvReaderNumEndMark, tvReaderNumMark, tvRecommend, tvRecommendMark, tvScore,
          tvScoreEndMark, tvScoreMark, tvTipContent, tvWordsNum, tvWordsNumEndMark, vEmpty,
          vExpandBg);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id instead of a raw number. It throws Resources.NotFoundException if the id has no
    // name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this same NullPointerException, with the resource name appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
