/*
 * Describes one drawing lesson: its number, name, preview, stages text, price and two lists of
 * lesson images and texts. COMPARE_BY_NUMBER sorts a list of them. An instance can be built empty
 * and filled through setters, or built at once by the full constructor.
 */
package skins.maps.mods.fnaf.pe.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the List objects held in mLessonTexts and
 * mLessonImages, and their contents, are themselves serializable.
 */
public class DrawingModel implements Serializable {

    private String mStages;
    private int mImageNumber;
    private String mImageName;
    private String mImagePreview;
    private int mPrice;

    private List<String> mLessonTexts;

    private List<String> mLessonImages;

    /**
     * Leaves every field at its default: null Strings and lists, and zero for number and price.
     */
    public DrawingModel() {

    }

    public DrawingModel(int imageNumber, String imageName, String imagePreview,
                        String stages, List<String> lessonImagesList, List<String> lessonTextList, int price) {
        this.mImageNumber = imageNumber;
        this.mImageName = imageName;
        mStages = stages;
        this.mImagePreview = imagePreview;
        // Both lists are kept by reference, so later changes to the caller's lists show up here.
        mLessonImages = lessonImagesList;
        mLessonTexts = lessonTextList;
        mPrice = price;
    }

    /**
     * Compares two DrawingModel by their image number.
     */
    public static final Comparator<DrawingModel> COMPARE_BY_NUMBER = new Comparator<DrawingModel>() {
        @Override
        public int compare(DrawingModel lhs, DrawingModel rhs) {
            // Uses explicit greater and less tests rather than subtracting, so extreme numbers
            // cannot overflow. For example, Integer.MIN_VALUE against 1 gives -1, where
            // subtraction would wrap to a positive result.
            return lhs.getImageNumber() > rhs.getImageNumber() ? 1 :
                    lhs.getImageNumber() < rhs.getImageNumber() ? -1 :
                            0;
        }
    };

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public List<String> getLessonTexts() {
        return mLessonTexts;
    }

    public void setLessonTexts(List<String> lessonTexts) {
        mLessonTexts = lessonTexts;
    }

    public List<String> getLessonImages() {
        return mLessonImages;
    }

    public void setLessonImages(List<String> lessonImages) {
        mLessonImages = lessonImages;
    }

    public String getImagePreview() {
        return mImagePreview;
    }

    public void setImagePreview(String imagePreview) {
        this.mImagePreview = imagePreview;
    }

    public int getImageNumber() {
        return mImageNumber;
    }

    public void setImageNumber(int imageNumber) {
        mImageNumber = imageNumber;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }

    public String getStages() {
        return mStages;
    }

    public void setStages(String stages) {
        mStages = stages;
    }


}
