/*
 * Holds Gson Type values for the question and user models, built once from anonymous TypeToken
 * subclasses.
 */
package app.types;

import com.google.gson.reflect.TypeToken;
import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.UserModel;

import java.lang.reflect.Type;

public class TypeTokens {

    public static Type questionType = new TypeToken<FBQuestionModel>(){}.getType();

    public static Type userType = new TypeToken<UserModel>(){}.getType();
}
