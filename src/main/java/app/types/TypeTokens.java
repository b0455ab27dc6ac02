package app.types;

import com.quiz.differenttypes.models.FBQuestionModel;
import com.quiz.differenttypes.models.UserModel;

import java.lang.reflect.Type;

public class TypeTokens {

    /**
     * Each empty anonymous subclass keeps its type argument, which erasure would otherwise drop.
     */
    public static Type questionType = new d.c.d.d0.a_2<FBQuestionModel>(){}.b;

    public static Type userType = new d.c.d.d0.a_2<UserModel>(){}.b;
}
