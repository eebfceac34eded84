/*
 * Builds the app's main Compose screen: a modal bottom sheet holding one name text field wraps a
 * Scaffold with a top bar, a drawer, bottom navigation and the navigation host content. MainScreen
 * collects the view model's flows into State objects and creates the shared UI holders: the text
 * value, the menu flag, the undo/redo counter, the sheet and scaffold states and the nav
 * controller. It passes these same objects to the top bar, drawer and sheet, so a write from one
 * area shows in the others. Nothing renders until the selected flow emits a non-null value. After
 * composition, one effect ties keyboard focus to the sheet's visibility and another routes an
 * empty selection to the edit screen.
 */
package com.evvezo.checklist.ui.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.evvezo.checklist.model.Checklist
import com.evvezo.checklist.model.SelectedChecklist
import com.evvezo.checklist.model.UndoItem
import com.evvezo.checklist.ui.viewmodel.MainUiState
import com.evvezo.checklist.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    model: MainViewModel = hiltViewModel()
) {
    // The State object is kept as well as the delegate, because mainTopBar receives the State
    // itself and reads its value inside its own scope. With an initial value of null, the first
    // composition always returns early.
    val selectedState = model.selected.collectAsState(null)
    val selected by selectedState
    // This return comes before every remember below. If selected later turns null again, the text
    // value, menu flag, sheet state and nav controller are dropped and start fresh on the next
    // non-null value.
    if (selected == null) return
    // Empty lists stand in until the first emission, so the drawer and undo/redo actions never see
    // null.
    val checklists = model.checklists.collectAsState(emptyList())
    val undoItems = model.undoItems.collectAsState(emptyList())
    val redoItems = model.redoItems.collectAsState(emptyList())
    // collectAsState is called with no initial value here, which Compose only allows on a
    // StateFlow, so its current value is used at once.
    val uiState = model.uiState.collectAsState()

    // The state object goes to mainContent and the top bar's undo and redo, which write it.
    val undoRedoCount = remember { mutableStateOf(0) }
    // This one holder is given to the sheet field, the top bar actions and the drawer content, so
    // text written by any of them appears in the sheet's field.
    val textFieldValue = remember { mutableStateOf(TextFieldValue()) }
    val showMenu = remember { mutableStateOf(false) }
    // Attached to the sheet's TextField through focusRequester below. The focus effect relies on
    // that link to move focus into the field.
    val requester = remember { FocusRequester() }
    // Coroutines launched here, such as the sheet's hide on back, are cancelled when MainScreen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move straight between hidden and expanded.
    // confirmValueChange always returns true, so every transition, including a swipe down, is
    // allowed.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { true }
    )
    val scaffoldState = rememberScaffoldState()
    val navController = rememberNavController()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // The sheet's inputError flag is remembered inside sheetContent. It is passed to both the
    // text-change and save actions and drives isError, so the field can only be marked bad from
    // within the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            val inputError = remember { mutableStateOf(false) }
            TextField(
                value = textFieldValue.value,
                onValueChange = OnTextChangedAction(textFieldValue, inputError),
                modifier = Modifier.fillMaxWidth().focusRequester(requester),
                placeholder = { Text("Checklist name") },
                isError = inputError.value,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = OnSaveKeyboardAction(model, scope, inputError, textFieldValue, modalSheetState)
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White
                )
            )
        },
        modifier = modifier,
        sheetState = modalSheetState
    ) {
        // drawerContent and content receive the values returned by ChecklistScreenContent and
        // NavHostContent. Those calls run again on every recomposition of this lambda.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                mainTopBar(
                    selectedState,
                    scope,
                    scaffoldState,
                    model,
                    undoRedoCount,
                    undoItems,
                    redoItems,
                    showMenu,
                    modalSheetState,
                    textFieldValue,
                    uiState,
                    checklists,
                    context
                )
            },
            bottomBar = { mainBottomBar(navController) },
            drawerContent = ChecklistScreenContent(
                checklists,
                model,
                scope,
                scaffoldState,
                modalSheetState,
                textFieldValue,
                uiState
            ),
            content = NavHostContent(navController, undoRedoCount)
        )
    }

    // Enabled only while the sheet is visible, so back closes the sheet first. Once the sheet is
    // hidden, back passes on to navigation.
    BackHandler(modalSheetState.isVisible) {
        scope.launch { modalSheetState.hide() }
    }

    // Focus the name field while the sheet is shown, drop focus when it is hidden
    LaunchedEffect(modalSheetState) {
        // snapshotFlow re-emits only when isVisible changes. Because remember keeps
        // modalSheetState stable, the effect's key never changes and this single collector runs
        // for the screen's lifetime.
        snapshotFlow { modalSheetState.isVisible }
            .collect { visible ->
                if (visible) requester.requestFocus() else focusManager.clearFocus()
            }
    }

    LaunchedEffect(selected) {
        // The null check above runs before this effect is launched. Keyed on selected, so an empty
        // selection sends the user to the edit screen each time it changes. popUpTo clears
        // everything above the start destination so back does not stack edit screens; it saves
        // their state as the tabs do, else the Checklist tab restores this edit screen.
        if (selected!!.isEmpty) navController.navigate(ScreenEnum.EDIT_LIST.route) {
            popUpTo(navController.graph.startDestinationId) { saveState = true }
        }
    }
}

/**
 * Receives State holders rather than plain values, so the reads happen inside the top bar. Only
 * the top bar recomposes when the selection, lists or uiState change.
 */
@Composable
private fun mainTopBar(
    selected: State<SelectedChecklist?>,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    model: MainViewModel,
    undoRedoCount: MutableState<Int>,
    undoItems: State<List<UndoItem>>,
    redoItems: State<List<UndoItem>>,
    showMenu: MutableState<Boolean>,
    modalSheetState: ModalBottomSheetState,
    textFieldValue: MutableState<TextFieldValue>,
    uiState: State<MainUiState>,
    checklists: State<List<Checklist>>,
    context: Context
) {
    // Rebuilt on each recomposition of mainTopBar, with every shared holder passed through
    // unchanged. The result is called with the TopAppBar's RowScope in actions.
    val actions = TopAppBarActions(
        model, undoRedoCount, undoItems, redoItems, showMenu, scope, modalSheetState, selected,
        textFieldValue, uiState, checklists, scaffoldState, context
    )
    TopAppBar(
        title = { SelectedDescriptionText(selected) },
        navigationIcon = { MenuIconButton(scope, scaffoldState) },
        actions = { actions(this) }
    )
}

// The banner shows while the keyboard is closed, above the tabs of ScreenEnum.
@Composable
private fun mainBottomBar(navController: NavHostController) {
    // currentBackStackEntryAsState recomposes the bar after each navigation. It is null before the
    // first destination, and then no tab is marked selected.
    val backStackEntry by navController.currentBackStackEntryAsState()
    Column {
        // The banner's visibility follows rememberKeyboardState: the banner shows while that value
        // is false and animates in or out as it changes.
        AnimatedVisibility(visible = !rememberKeyboardState()) { BannerAdView() }
        BottomNavigation {
            // One item is created per enum constant, in declaration order. An item counts as
            // selected only when the current route string equals the constant's route exactly.
            ScreenEnum.values().forEach { screen ->
                BottomNavigationItem(
                    selected = backStackEntry?.destination?.route == screen.route,
                    onClick = { navController.navigate(screen.route, NavigateToStartOptions(navController)) },
                    icon = { Icon(painterResource(screen.iconId), contentDescription = null) },
                    label = { Text(stringResource(screen.labelId)) }
                )
            }
        }
    }
}
